package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;
import com.belsanex.cn.ganga.utils.Utils;

public final class SystemInfoRequest extends Request {
    public SystemInfoRequest() {
        super(247);
        ByteWriter buffer = getBuffer();

        // Identifiers are read once at construction. A null one is sent as an empty string, so the
        // three slots keep their order.
        String imei = Utils.getImei();
        String imsi = Utils.getImsi();
        String iccid = Utils.getIccid();

        if (imei == null) {
            buffer.writeString("", 2);
        } else {
            buffer.writeString(imei, 2);
        }

        if (imsi == null) {
            buffer.writeString("", 2);
        } else {
            buffer.writeString(imsi, 2);
        }

        if (iccid == null) {
            buffer.writeString("", 2);
        } else {
            buffer.writeString(iccid, 2);
        }
    }

    @Override
    public final void prepare() {

    }
}
