/*
 * Stand-in for the licence server that activates a camera online. The real server can't be had
 * here, so this one always refuses: no model, key or setting is granted a licence.
 */
package com.talrilia.ypc.stubs;

public class LicenceServer {

    /** Asks for this camera model's licence; answers whether it was granted. */
    public static boolean requestLicence(String modelName) {
        return false;
    }
}
