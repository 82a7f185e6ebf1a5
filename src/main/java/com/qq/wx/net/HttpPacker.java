/*
 * Builds encrypted request packets and drives one HttpClient for a voice service. The code expects
 * init to run before doSend, procRecv or setListener, because those use the client init creates.
 * init stores the AES key, creates the client, initializes the native library, turns on keep-alive
 * and sets the server from UrlInfo. buildPack writes the cgi, a zero byte and the content, then
 * AES-encrypts them with the stored key and prefixes the result with 0x01. doSend sends data to
 * UrlInfo.Uri plus the cgi. procRecv can redirect the server using a "dns" entry in a reply.
 */
package com.qq.wx.net;

import android.util.Log;

import com.qq.wx.voice.util.DeviceInfo;
import com.qq.wx.voice.util.WXException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPacker  {
	private HttpClient httpClient = null;
	private String     tag = "HttpPacker";	
	private byte[] aesKey = null;
	
		/**
		 * Returns -1 for a null key or a failed handle. In the second case the key is already
		 * stored.
		 */
		public int init(byte[] key) {
		if (key == null){
			return -1;
		}

		aesKey = key;
		
		try{
		   httpClient = new HttpClient();
		}
		catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		
		HttpClient.init();
		httpClient.setKeepAlive(true);   
		httpClient.setServerEx(UrlInfo.Domain.getBytes(), 
									 UrlInfo.Host.getBytes(), 
									 UrlInfo.Port);
		
		String ips = DeviceInfo.getDNS();
		if (ips != null) {
			httpClient.setDNS(ips.getBytes());
		}
		
		return 0;
	}
	
	public int release() {
		if (httpClient != null) {
			httpClient.release();
			httpClient = null;
		}
		
		return 0;
	}
	
	public byte[] buildPack(int channel, String cgi, byte[] content) throws WXException {
		// Only channel 6 produces a packet; channel 1 and every other channel get null.
		if (channel == 1) return null;
		else if (channel == 6) {
			try { 
				int contentLen = 0;
				if (content != null){
					contentLen = content.length;
				}
				
			    return packRequest(cgi, content, contentLen);
			}
			catch (WXException e){
				throw (new WXException(e.getErrorCode(), e.getMessage()));
			}
			catch (Exception e){
				e.printStackTrace();
				// Any other failure, such as a null cgi reaching getBytes, becomes error 10115.
				throw (new WXException(10115, e.getMessage()));
			}
		}
		
		return null;
	}
	
	private byte[] packRequest(String cgi, byte[] content, int contentLen) throws WXException {
		ByteArrayOutputStream outstream = null;
		try {
			outstream = new ByteArrayOutputStream();
			// getBytes here uses the platform default charset.
			outstream.write(cgi.getBytes()); // cgi
		    outstream.write(0);              // 字段分隔
			
			// 写入contentLen数据
			if (content != null && contentLen > 0) {
				if (content.length > 0) {
					if (content.length >= contentLen) {
						outstream.write(content, 0, contentLen);
					}
				}
			}
			
			outstream.flush(); 
					
			// 对数据进行AES加密
			byte[] encrypted = encrypt(outstream.toByteArray());
			
			// The same stream then holds the output packet: one 0x01 byte followed by the
			// ciphertext.
			outstream.reset(); // 复用原始的ByteArrayOutputStream

			if (encrypted != null) {
				outstream.write(0x01); // 数据包标识
				outstream.write(encrypted); // 写入加密数据
			}

			outstream.flush();
			
			byte[] result = outstream.toByteArray();
			return result;
		} 
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw (new WXException(10118, e.getMessage(), e));
		}
		catch (IOException e) {
			e.printStackTrace();
			throw (new WXException(10117, e.getMessage(), e));
		}
		finally {
			if (null != outstream){
				try { outstream.close(); } catch( IOException e ) { e.printStackTrace(); }
			}
		}
	}
	
	private byte[] encrypt(byte[] data) throws WXException {
		try {		    
			byte[] raw = new byte[16]; // 16字节密钥
			int aesKeyLen = 0;
			if (aesKey != null) aesKeyLen = aesKey.length;
			// 密码长度最大128个Bit，即16个字节
			for (int i = 0; i < 16; ++i){
				if (i < aesKeyLen){
					raw[i] = aesKey[i];
				}
				else {
					raw[i] = 123;  // 让aesKey不足的字节补充123
				}
			}

			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");		
			
			// ECB with PKCS5 padding rounds the plaintext up to the next multiple of 16. For
			// example, 20 bytes become 32, and exactly 16 also become 32.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			
			byte[] encrypted = cipher.doFinal(data);
			
			return encrypted;
		} 
		catch (Exception e) {
			e.printStackTrace();
			throw (new WXException(10119, e.getMessage()));
		}
	}
	
	/**
	 * Returns -1 for a null cgi or an unknown channel, 10124 for channel 6 without data, 10126 on
	 * an encoding failure, and otherwise 0 whatever request returns.
	 */
	public int doSend(int channel, String cgi, byte[] aData) {
		if (cgi == null) return -1;

		String url = null;
		if (channel == 1) {
			url = UrlInfo.Uri + "?" + cgi;
		} else if (channel == 2) {
			url = UrlInfo.Uri + "?" + cgi;
		} else if (channel == 6) {
			if (aData == null) {
				return 10124;
			}

			url = UrlInfo.Uri + "?" + cgi;
		}
		
		if (url != null) {
			try {
				Log.d(tag, "url = " + url);
				// The encrypt flag is always 1, and the channel number is passed as the method.
				httpClient.request(url.getBytes("UTF-8"), aData, 1, channel);
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return 10126;
			}
		}
		
		return (url != null) ? 0 : -1;
	}

	public int procRecv(int channel, final JSONObject jsonObj) 
	    throws JSONException
	{
		Log.d(tag, "in procRecv");
		if (jsonObj == null) return 10124;
		
		// Only the first dns entry is read, and it must have the form host:port. A non-numeric
		// port throws NumberFormatException out of this method.
		if (!UrlInfo.IsPureRes && jsonObj.has("dns")) {
			JSONArray jsonArr = jsonObj.getJSONArray("dns");
			if (jsonArr.length() > 0) {
				String domainStr = jsonArr.getString(0);
				String[] strArr;
				strArr = domainStr.split(":");
				if (strArr.length == 2) {
					int ip = Integer.parseInt(strArr[1]);
					Log.d(tag, "mHttpClient.setServerEx");
					httpClient.setServerEx(strArr[0].getBytes(), 
							                     UrlInfo.Host.getBytes(), 
							                     ip);
					
					// On channel 1 the connection is dropped so the next request reaches the new
					// server.
					if (1 == channel) {
						httpClient.disconnect();
					}
				}
			}
		}

		return 0;
    }
	
	public void setAESKey(byte[] key) {
		aesKey = key;
	}
	
	public byte[] getAESKey() {
		return aesKey;
	}

	public int setListener(HttpClientListener listener) {
		if (httpClient == null) {
			return -1;
		}
		
		httpClient.setListener(listener);
		return 0;
	}
	
    /**
     * Tears down the library for all clients, unlike release, which frees only this instance's
     * handle.
     */
    public int destroy() {
    	    return HttpClient.destroy();
    }
}
