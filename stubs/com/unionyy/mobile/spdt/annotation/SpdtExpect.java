// Stand-in for the app's Spdt.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtExpect {
}
