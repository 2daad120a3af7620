/*
 * Reads and writes whole byte arrays as files named by a directory and a file name, creating the
 * directory when it is missing. saveBytes goes through createFile, which replaces any existing
 * file with an empty one before the bytes are written. readBytes goes through getFile, which
 * creates an empty file when none exists, so reading a name that does not exist leaves an empty
 * file there. Both refresh the modification time first, and both report their I/O errors only as a
 * false or null result.
 */
package com.brarelix.sdk.base.file;

import android.text.TextUtils;

import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {
    private static final String tag = FileCache.class.getSimpleName();

    /**
     * Returns true only after write and flush both succeed; null or empty data, or an empty dir or
     * filename, returns false before touching disk.
     */
    public static final boolean saveBytes(byte[] data, String dir, String filename) {
	boolean success = false;
	if (data == null || data.length == 0 || TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
	    return success;
	}
	File file = createFile(dir, filename);
	if (file != null) {
	    try {
		// A failure to set the time is caught so the write still goes ahead.
		file.setLastModified(System.currentTimeMillis());
	    } catch (IllegalArgumentException e) {
		LogUtils.logVerbose();
	    } catch (SecurityException e) {
		LogUtils.logVerbose();
	    }
	    FileOutputStream fileoutputstream = null;
	    try {
		fileoutputstream = new FileOutputStream(file);
	    } catch (FileNotFoundException e) {
		LogUtils.logVerbose();
	    }
	    if (fileoutputstream != null) {
		try {
		    fileoutputstream.write(data);
		    fileoutputstream.flush();
		    return true;
		} catch (IOException e) {
		    LogUtils.logVerbose();
		} finally {
		    // The close runs on success and failure alike, after the return value is already
		    // fixed.
		    IoUtils.closeQuietly(fileoutputstream);
		}
	    }
	}
	return success;
    }

    /**
     * Returns the full file content, or null when dir or filename is empty, the stream cannot be
     * opened or reading throws.
     */
    public static final byte[] readBytes(String dir, String filename) {
	byte[] buffer = null;
	if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
	    return buffer;
	}
	File file = getFile(dir, filename);
	if (file != null) {
	    try {
		file.setLastModified(System.currentTimeMillis());
	    } catch (IllegalArgumentException e) {
		LogUtils.logVerbose();
	    } catch (SecurityException e) {
		LogUtils.logVerbose();
	    }
	    FileInputStream is = null;
	    try {
		is = new FileInputStream(file);
	    } catch (FileNotFoundException e) {
		LogUtils.logVerbose();
	    }
	    if (is != null) {
		try {
		    return buffer = IoUtils.readAll(is);
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    IoUtils.closeQuietly(is);
		}
	    }
	}
	return buffer;
    }

    public static final boolean deleteFile(File file) {
	if (file == null) {
	    return false;
	}
	return file.delete();
    }

    /**
     * Returns null when the path does not exist; otherwise the result of File.listFiles.
     */
    public static final File[] listFiles(String dir) {
	File dirFile = new File(dir);
	if (!dirFile.exists()) {
	    return null;
	}
	return dirFile.listFiles();
    }

    private static File getFile(String dir, String filename) {
	File file = null;
	if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
	    return file;
	}
	ensureDir(dir);
	// Avoids a doubled separator: "cache/" with "a.bin" and "cache" with "a.bin" both give
	// "cache/a.bin".
	boolean fileNameEndsWithSlash = dir.endsWith(File.separator);
	String fn = fileNameEndsWithSlash ? dir + filename : dir + File.separator + filename;
	file = new File(fn);
	try {
	    if (!file.exists())
		file.createNewFile();
	} catch (Exception e) {
	    LogUtils.logVerbose();
	}
	return file;
    }

    /**
     * Ensures the directory exists, creating it if needed.
     * 
     * @param dir
     */
    private static final void ensureDir(String dir) {
	File dic = new File(dir);
	if (!dic.exists()) {
	    try {
		dic.mkdirs();
	    } catch (Exception e) {
		LogUtils.logError();
	    }
	}
    }

    private static File createFile(String dir, String filename) {
	File targetFile = null;
	if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
	    return targetFile;
	}
	ensureDir(dir);
	boolean fileNameEndsWithSlash = dir.endsWith(File.separator);
	String fn = fileNameEndsWithSlash ? dir + filename : dir + File.separator + filename;
	targetFile = new File(fn);
	try {
	    // An existing file is deleted and recreated, so the caller always gets an empty file at
	    // the path.
	    if (targetFile.exists()) {
		// 存储用的文件已存在,删除后重新创建新文件
		try {
		    targetFile.delete();
		    targetFile.createNewFile();
		} catch (Exception e) {
		    LogUtils.logError();
		}
	    } else {
		try {
		    targetFile.createNewFile();
		} catch (Exception e) {
		    LogUtils.logError();
		}
	    }
	} catch (Exception e) {
	    LogUtils.logVerbose();
	}
	return targetFile;
    }
}
