// Stand-in for the unpublished com.hys.utils jar (not served): only the members this app calls.
package com.hys.utils;

public class SdcardUtils {
}
