package stubserver;

import com.belsanex.cn.ganga.utils.ByteReader;
import com.belsanex.cn.ganga.utils.ByteWriter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 替身（stand-in）：渠道服务器 https://channel.example/ganga 在此无法获得。读请求包（protocol 包的格式），答应答包：
 * 490（会话 id、平台 id）→ 491（状态、uid）：会话 id 须是发布层替身签发的 "uid.签名"，否则状态 1；
 * 492（用户、角色、金额、区、订单）→ 493（状态 0、签名 = MD5(各字段以 | 相连 + 密钥)）；
 * 2 下单（PayRequest）→ 292（状态 0、订单号）。
 */
public class ChannelServer {

	static final AtomicInteger orders = new AtomicInteger(1000);

	static void register() {
		StubServer.route("/ganga", ex -> {
			byte[] in = ex.getRequestBody().readAllBytes();
			ByteReader r = new ByteReader(in, 0, in.length);
			if (r.readInt() != 0x9FFE891D) {
				StubServer.send(ex, 400, "text/plain", "BM".getBytes());
				return;
			}
			r.skip(9); // 版本、用户 id
			ByteWriter msgs = new ByteWriter();
			int n = 0;
			for (int count = r.readShort(); count > 0; count--) {
				int type = r.readShort(), len = r.readInt();
				ByteReader b = new ByteReader(in, r.position, len);
				r.skip(len);
				ByteWriter out = new ByteWriter();
				if (type == 490) {
					String session = b.readString(-1, 2);
					int dot = session.indexOf('.');
					String uid = dot < 0 ? "" : session.substring(0, dot);
					out.writeByte(dot > 0 && session.endsWith("." + ReleaseServer.md5(uid + ReleaseServer.KEY)) ? 0 : 1);
					out.writeString(uid, 2);
				} else if (type == 492) {
					StringBuilder s = new StringBuilder();
					for (int i = 0; i < 5; i++) s.append(b.readString(-1, 2)).append('|');
					out.writeByte(0);
					out.writeString(ReleaseServer.md5(s + ReleaseServer.KEY), 2);
				} else if (type == 2) {
					out.writeByte(0);
					out.writeString(String.valueOf(orders.incrementAndGet()), 2);
				} else continue;
				msgs.writeShort(type == 2 ? 292 : type + 1);
				msgs.writeInt(out.size());
				msgs.writeBytes(out.toByteArray());
				n++;
			}
			ByteWriter packet = new ByteWriter();
			packet.writeInt(0x9FFE891E);
			packet.writeShort(n);
			packet.writeBytes(msgs.toByteArray());
			StubServer.send(ex, 200, "application/octet-stream", packet.toByteArray());
		});
	}
}
