package security.sign;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the user-centre signing library (security.sign.Signer), which is not served.
 * sign(seconds, json) gives {"utc":seconds,"data":json,"sign":hex} where sign is the
 * HMAC-SHA256 of seconds + "\n" + json under KEY, so a server holding KEY can check both the time
 * and the body.
 */
public class Signer {

	public static final String KEY = "catalog-stand-in-key";

	public static String sign(long seconds, String json) {
		return "{\"utc\":" + seconds + ",\"data\":" + json + ",\"sign\":\"" + digest(seconds + "\n" + json) + "\"}";
	}

	static String digest(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			StringBuilder sb = new StringBuilder();
			for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
