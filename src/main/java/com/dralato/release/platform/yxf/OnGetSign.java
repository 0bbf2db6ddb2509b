/*
 * Callback interface that hands one sign string to its implementer.
 */
package com.dralato.release.platform.yxf;

public interface OnGetSign {
    void get(String sign);
}
