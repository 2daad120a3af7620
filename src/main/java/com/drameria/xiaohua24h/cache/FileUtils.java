/*
 * Static file helpers that copy an image into an album folder under the storage root, write or
 * read a whole text file, and test whether a path exists. Failures are printed or swallowed rather
 * than thrown, so callers get back a path or an empty string either way.
 */
package com.drameria.xiaohua24h.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

import com.drameria.xiaohua24h.data.DataManager;

public final class FileUtils {

	/**
	 * 复制图片文件到本地相册目录
	 * 
	 * @param srcPath
	 *            源文件路径
	 * @param destAlbum
	 *            目标相册目录名
	 * @param imageName
	 *            图片的名称
	 */
	public static String copyImageFile(String srcPath, String destAlbum, String imageName) {
		InputStream inStream = null;
		FileOutputStream fs = null;
		// The result path is built before the try and returned even when copying fails or the
		// source is absent. For example, album "fun" and name "a1" give root +
		// "xiaohua24h/fun/a1.png".
		String destPath = DataManager.getStorageRoot() + "xiaohua24h/" + destAlbum + "/" + imageName + ".png";
		try {
			String storeRoot = DataManager.getStorageRoot() + "xiaohua24h";
			String builder = DataManager.getStorageRoot() + "xiaohua24h/" + destAlbum;
			File file = new File(storeRoot);
			if (!file.exists()) {
				// mkdir creates one level only, so the storage root must already exist for the
				// album folder to be made.
				file.mkdir();
			}
			File dir = new File(builder);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File f = new File(destPath);
			if (!f.exists()) {
				// The empty target is created before the source is checked, so a missing source
				// leaves a zero-byte file.
				f.createNewFile();
			}
			// 判断路径是否存在
			File file2 = new File(srcPath);
			if (file2.exists()) {
				inStream = new FileInputStream(srcPath);
				int byteRead = 0;
				fs = new FileOutputStream(destPath);
				byte[] buffer = new byte[1024];
				while ((byteRead = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteRead);
				}
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return destPath;
	}

	public static void writeText(String text, String name) {
		FileOutputStream out = null;
		if (DataManager.isStorageAvailable()) {
			try {
				File f = new File(name);
				if (!f.exists()) {
					f.createNewFile();
				}
				// The stream is opened without append, so any earlier content is replaced;
				// getBytes uses the platform default charset.
				out = new FileOutputStream(f);
				byte[] buffer = text.getBytes();
				out.write(buffer);
			} catch (Exception e) {

			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param strFile
	 * @return
	 */
	public static boolean fileExists(final String strFile) {
		File file = new File(strFile);
		return file.exists();
	}

	/**
	 * 读取数据 text 内容
	 */
	public static final String readText(final String fileName){
		String res = "";
		FileInputStream fin = null;
		if (DataManager.isStorageAvailable() && FileUtils.fileExists(fileName)) {
			try {
				fin = new FileInputStream(new File(fileName));
				// available() is taken as the file size and read into one buffer. The result stays
				// empty if storage is unavailable, the file is missing or reading throws.
				int length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer,0,length);
				res = EncodingUtils.getString(buffer, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(fin!=null){
					try {
						fin.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return res;
	}
}
