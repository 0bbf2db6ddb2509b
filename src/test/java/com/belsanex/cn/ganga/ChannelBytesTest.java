package com.belsanex.cn.ganga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.protocol.BufferMessage;
import com.belsanex.cn.ganga.protocol.LogRequest;
import com.belsanex.cn.ganga.protocol.MessageBundle;
import com.belsanex.cn.ganga.protocol.PacketBuilder;
import com.belsanex.cn.ganga.protocol.PacketException;
import com.belsanex.cn.ganga.protocol.PacketParser;
import com.belsanex.cn.ganga.protocol.RawDecoder;
import com.belsanex.cn.ganga.protocol.RawRequest;
import com.belsanex.cn.ganga.youxifang.config.ConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelBytesTest {

	@Test
	public void packetReadBackAndBadMagicRefused() {
		IPW body = new IPW();
		body.writeUTF8WithLength("会话", 2);
		PacketBuilder builder = new PacketBuilder();
		builder.addPacket(new LogRequest("skipped"));
		builder.addPacket(new RawRequest(490, body));
		byte[] request = builder.build();
		PacketParser parser = new PacketParser();
		parser.registerDecoder(490, new RawDecoder(490));
		try {
			parser.parse(request);
			fail();
		} catch (Exception e) {
			assertEquals("BM", ((PacketException) e).getMessage());
		}
		// 应答包 = 应答魔数 + 请求包去掉魔数、版本、用户 id 之后的部分
		IPW response = new IPW();
		response.writeInt(-1610708706);
		response.write(request, 13, request.length - 13);
		MessageBundle bundle = parser.parse(response.toByteArray());
		IPR read = new IPR(((BufferMessage) bundle.getMessage(490)).buffer.toByteArray());
		assertEquals("会话", read.readUTF8AsStringWithLength(2));
		assertEquals(0, read.remaining());
	}

	@Test
	public void configGivesShippedCallbackUrl() {
		assertEquals("https://channel.example/ganga/notify", ConfigLoader.getInstance().callbackUrl);
	}
}
