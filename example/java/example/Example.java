package example;

import com.telvotec.dev.pojo.DecryptResult;
import com.telvotec.dev.pojo.EncryptResult;
import com.telvotec.dev.pojo.GenCarrierRandomParameters;
import com.telvotec.dev.pojo.GenCarrierRandomResult;
import com.telvotec.dev.pojo.GenRegcodeParameters;
import com.telvotec.dev.pojo.GenRegcodeResult;
import com.telvotec.dev.service.DeviceService;

import standin.StandInHsm;

/**
 * Starts the stand-in HSM (not the real device) on the configured port, then calls a few jobs
 * through DeviceService as a caller of the library does.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		StandInHsm.start(StandInHsm.configuredPort());
		DeviceService service = new DeviceService();

		String appid = "APP00000000000000001";
		String appcode = "00112233445566778899AABBCCDDEEFF";
		GenRegcodeResult regcode = service.genRegcode(new GenRegcodeParameters(appid, appcode));
		System.out.println("genRegcode(" + appid + ", " + appcode + ") -> " + regcode.getResult() + " " + regcode.getRegcode());

		byte[] plain = "hello, device".getBytes();
		EncryptResult cipher = service.encrypt(plain);
		System.out.println("encrypt(\"hello, device\") -> " + cipher.getResult() + " " + hex(cipher.getCipher()));
		DecryptResult back = service.decrypt(cipher.getCipher());
		System.out.println("decrypt(cipher) -> " + back.getResult() + " \"" + new String(back.getData()) + "\"");

		byte[] idcarrier = { 1, 2, 3, 4, 5, 6, 7, 8 };
		GenCarrierRandomResult random = service.genCarrierRandom(new GenCarrierRandomParameters(idcarrier));
		System.out.println("genCarrierRandom(0102030405060708) -> " + random.getResult() + " " + random.getCarrierRandom());
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xFF));
		}
		return sb.toString();
	}
}
