package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.utils.ByteWriter;

public final class LoginRequest extends Request
{
    public LoginRequest(LoginInfo login) {
        super(4);
        ByteWriter buffer = getBuffer();

        // The order of these four strings is the wire layout the receiver reads in.
        buffer.writeString(login.app_id, 2);
        buffer.writeString(login.sdk_id, 2);
        buffer.writeString(login.sdk_user_id, 2);
        buffer.writeString(login.username, 2);
    }

    @Override
    public final void prepare() {

    }
}
