/*
 * Shared numeric and string codes for groups, media, album views, sorting, transfers and check
 * results, used through static references. Two fields are mutable statics shared by the whole
 * process: the current sort type and the finish-status flag, which starts true. The sort type
 * starts at 201 even though its constant is declared later, because that constant is a
 * compile-time constant read through the class name.
 */
package com.talrilia.ypc.logicrelated.conversionutil;

//一些常用的数据常量
public class DataContants {
    //数据类型常量
    public static final int ALL_GROUP_TYPE=0;
    public static final int LOVE_GROUP_TYPE=1;
    /**
     * Group and media codes overlap, so OTHER_GROUP_TTPE and VIDEO_TYPE are both 2; a bare value
     * only has meaning together with the kind of list it came from.
     */
    public static final int OTHER_GROUP_TTPE=2;
    public static final int VIDEO_TYPE=2;
    public static final int AUDIO_TYPE=1;
    public static final int PHOTO_TYPE=3;
    public static final int FILE_TYPE=4;
    public static final int FILE_FOLDER_TYPE=5;
    public static final int RECENT_TYPE=6;

    //相册界面的手机查看和设备查看模式常量
    public static final int ALBUM_LIST_PHONE_TYPE=0;
    /**
     * Phone view is 0 and device view is 2; no view-mode constant here takes 1.
     */
    public static final int ALBUM_LIST_DEVICE_TYPE=2;
    //相册界面的相册查看和应用类型查看常量
    public static final int ALBUM_LIST_ALBUM=0;
    /**
     * The application-type view and the puzzle view share the value 1, so a comparison on the
     * value alone cannot tell them apart.
     */
    public static final int ALBUM_LIST_APP_TYPE=1;
    public static final int ALBUM_LIST_PUZZLE=1;

    //默认服务器端的排序类型
    public static int CURRENT_SORT_TYPE=DataContants.SSS_SORT_TIME_DOWN;

    //向上排序，即从小到大，从旧到新
    public static final int SSS_SORT_TIME_UP=202;
    //向下排序，即从大到小，从新到旧
    public static final int SSS_SORT_TIME_DOWN=201;
    //名字排序
    public static final int SSS_SORT_NAME_DOWN=203;
    /**
     * Sort codes pair up from 201 to 208. For time and name the descending form has the lower
     * number, while for type and size the ascending form has the lower one.
     */
    public static final int SSS_SORT_NAME_UP=204;
    //类型排序
    public static final int SSS_SORT_TYPE_DOWN=206;
    public static final int SSS_SORT_TYPE_UP=205;
    //文件大小排序
    public static final int SSS_SORT_SIZE_DOWN=208;
    public static final int SSS_SORT_SIZE_UP=207;

    //传输界面的各种事务列表类型
    public static final int TRANSFER_TYPE_VIDEO=1;
    public static final int TRANSFER_TYPE_AUDIO=2;
    public static final int TRANSFER_TYPE_DOC=3;
    public static final int TRANSFER_TYPE_ALBUM=4;
    public static final int TRANSFER_TYPE_PASTE=5;

    //传输界面的各个线程数量
    //默认每个类型都是1条
    public static final int TRANSFER_VIDEO_THREAD=1;
    public static final int TRANSFER_AUDIO_THREAD=1;
    public static final int TRANSFER_PASTE_THREAD=1;
    public static final int TRANSFER_ALBUM_THREAD=1;
    public static final int TRANSFER_DOC_THREAD=1;

    //传输界面状态称量
    //标识状态值
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS=0;
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_FAUIL=1;
    public static final int TRANS_FILE_FINISH_STATUS_DELETE_FAUIL=2;
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_PAUSE=3;
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_CANCEL=4;

    //是否判断执行结果是true表示执行动作没有问题，是误判
    public static boolean TRANS_FILE_FINISH_STATUS_ISJUMPSUCCESS=true;

    //各个判断的code值
    public static final int JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH=60;//目标空间不够
    /**
     * Check codes are grouped by subject: 50 and 51 cover whether the copied file exists, and 60
     * to 63 cover destination capacity, folder creation and cancellation.
     */
    public static final int JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST=50;//拷贝文件不存在
    public static final int JUDGE_TYPE_DEST_COPY_FILE_GET_EXIST_ERROR=51;//拷贝文件检测是否存在错误
    public static final int JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR=61;//检测是否够空间错误
    public static final int JUDGE_TYPE_DEST_CREAT_FOLDE_ERROR=62;//创建文件时候错误



    public static final int JUDGE_TYPE_DEST_CANCEL_ERROR=63;//取消判断错误


    public static final String LEXIN_YPCT5="YPCT5";
    public static final String LEXIN_YPCT6="YPCT6";
    public static final String TALRILIA_MODEL_NAME="WiFi-Camera-c-ear";
    public static final String TALRILIA_MODEL_NAME_BAISHIWEI="dsds";
    public static final String BLACK_MODEL_NAME="JL-WiFi-Camera";
    public static final String BK_NO_GYROSCOPE_MODEL_NAME = "YPC-BK7231U-T5";
    public static final String BK_MODEL_NAME="YPC-BK7231U-H2";
    public static final String BLACK_MODEL_NAME2="YPC-BK7231U-H100L";
    public static final String PUZZLE_SELECT = "PUZZLE_SELECT";
}
