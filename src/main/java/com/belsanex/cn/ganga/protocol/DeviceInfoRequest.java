package com.belsanex.cn.ganga.protocol;

import android.content.Context;
import android.os.Build;

import com.belsanex.cn.ganga.utils.ByteWriter;
import com.belsanex.cn.ganga.utils.Utils;

public final class DeviceInfoRequest extends Request {
    private int count;

    public DeviceInfoRequest() {
        super(1);
    }

    @Override
    public final void prepare() {
        count = 0;

        ByteWriter body = getBuffer();
        // Placeholder for the field count, patched at offset 0 once all fields are written.
        body.writeShort(0); // count field

        Context ctx = Utils.getContext(); 
        
        writeField(1, Build.MODEL);
        writeField(2, ctx.getPackageName());
        writeField(3, Utils.getOsVersion());
        writeField(4, Utils.getAppVersion(ctx));
        writeField(5, Utils.getAppChannel(ctx));
        
        // count must equal the number of writeField calls, here 5.
        body.putShort(count, 0);
    }

    private void writeField(int key, String value) {
        count++;
        ByteWriter body = getBuffer();
        body.writeShort(key);
        // A null value becomes an empty string, so every key still gets an entry.
        body.writeString(value == null ? "" : value, 2);
    }
}
