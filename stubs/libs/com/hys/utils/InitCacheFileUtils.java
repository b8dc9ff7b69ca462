// Stand-in for the unpublished com.hys.utils jar (not served): only the members this app calls.
package com.hys.utils;

import java.io.File;

public class InitCacheFileUtils {
    public static void initImgDir(String dirFileName, String imgFileName) {
        new File(new File(System.getProperty("java.io.tmpdir"), dirFileName), imgFileName).mkdirs();
    }
}
