// Stand-in for the app's common helpers.
package com.yy.mobile.util;

import java.text.SimpleDateFormat;

public class CommonUtils {
    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }
}
