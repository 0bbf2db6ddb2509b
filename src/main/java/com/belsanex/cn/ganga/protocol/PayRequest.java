package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.ByteWriter;

public final class PayRequest extends Request
{
    public PayRequest(PayInfo paymentDetail, String productName, String serverTimestamp)
    {
        super(2);
        ByteWriter buffer = getBuffer();

        // Null callback fields are written as empty strings, so the field order stays fixed.
        if(paymentDetail.callbackUrl == null)
        {
            buffer.writeString("", 2);
        }
        else
        {
            buffer.writeString(paymentDetail.callbackUrl, 2);
        }

        if(paymentDetail.callbackInfo == null)
        {
            buffer.writeString("", 2);
        }
        else
        {
            buffer.writeString(paymentDetail.callbackInfo, 2);
        }

        // Sends the total as one int. For example, unitPrice 600 and defaultCount 3 give 1800.
        buffer.writeInt(paymentDetail.unitPrice * paymentDetail.defaultCount);
        buffer.writeString(productName, 2);
        buffer.writeString(serverTimestamp, 2);
    }

    @Override
    public final void prepare() {

    }
}
