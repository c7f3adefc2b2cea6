/*
 * Resolves per-app storage directories, copies and writes files, keeps key/value pairs in
 * Properties files, splits path strings, and formats byte counts for display. All methods are
 * static and keep no shared state. getDir picks the external app folder or the internal cache
 * folder, then uses createDirs to make sure the directory exists. The Properties methods all
 * follow one order: create the file if missing, load it, change it, then store it again. Most I/O
 * failures are logged through Logger and reported as false or null instead of being thrown.
 */
package com.evlera.nl.util;

import android.os.Environment;

import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FileUtils {
    /**
     * Relative path below the external storage root; getExternalStoragePath adds the root in front
     * and separators on both sides, so the subfolders end up inside the app's own Android/data
     * folder.
     */
    public static final String ROOT_DIR = "Android/data/" + UIUtils.getPackageName();
    /**
     * sd卡-下载文件夹
     */
    public static final String DOWNLOAD_DIR = "download";

    /**
     * sd卡-缓存文件夹
     */
    public static final String CACHE_DIR = "cache";

    /**
     * 图片文件夹
     */
    public static final String ICON_DIR = "icon";




    /**
     * @Description: SDCard是否存在
     */
    public static boolean isSDCardAvailable() {
        // True only for MEDIA_MOUNTED, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) counts as
        // unavailable and getDir falls back to the internal cache.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @Description: 下载目录
     */
    public static String getDownloadDir() {
        return getDir(DOWNLOAD_DIR);
    }

    /**
     * @Description: 缓存目录
     */
    public static String getCacheDir() {
        return getDir(CACHE_DIR);
    }

    /**
     * @Description: 图片目录
     */
    public static String getIconDir() {
        return getDir(ICON_DIR);
    }

    /**
     * @Description: 获取目录
     */
    public static String getDir(String dir) {
        StringBuilder sb = new StringBuilder();
        // Both base paths end with a separator, so the folder name can be appended directly; the
        // result always ends with a separator too, e.g. getDir("icon") gives the base plus
        // "icon/".
        if (isSDCardAvailable()) {
            sb.append(getExternalStoragePath());
        } else {
            sb.append(getCachePath());
        }
        sb.append(dir);
        sb.append(File.separator);
        String path = sb.toString();
        // Callers must handle null: it is returned when the directory neither exists nor can be
        // created.
        if (!createDirs(path)) {
            path = null;
        }
        return path;
    }

    /**
     * @Description: 外部存储路径
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * @Description: 缓存目录(data/data/包名/cache/)
     */
    public static String getCachePath() {
        File file = UIUtils.getContext().getCacheDir();
        if (file == null) {
            return null;
        } else {
            // The trailing slash matches getExternalStoragePath, so getDir can append a folder
            // name to either base.
            return file.getAbsolutePath() + "/";
        }
    }

    public static boolean createDirs(String dirPath) {
        File file = new File(dirPath);
        // An existing directory counts as success without calling mkdirs; if the path exists as a
        // plain file, mkdirs returns false and so does this method.
        return (file.exists() && file.isDirectory()) ? true : file.mkdirs();
    }

    public static boolean copyFile(String src, String des, boolean delete) {
        File srcFile = new File(src);
        File desFile = new File(des);
        return copyFile(srcFile, desFile, delete);
    }

    /**
     * 把一个文件拷贝到另一个文件
     *
     * @param srcFile 源文件
     * @param desFile 目标文件
     * @param delete  是否删除源文件
     * @return
     */

    public static boolean copyFile(File srcFile, File desFile, boolean delete) {
        boolean success = false;
        FileInputStream in = null;
        FileOutputStream out = null;

        // A missing source, or a source that is a directory, returns false without opening or
        // truncating the destination.
        if (srcFile.exists() && srcFile.isFile()) {
            try {
                in = new FileInputStream(srcFile);
                // Opening the destination truncates any existing content; a missing parent
                // directory makes this throw, and the method then returns false.
                out = new FileOutputStream(desFile);
                byte[] buf = new byte[1024];
                int len = 0;
                // Each 1024-byte chunk is flushed as soon as it is written; the loop ends when
                // read returns 0 or -1.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                    out.flush();
                }
                // success is set before the delete, and delete's result is ignored, so true can be
                // returned while the source file still exists.
                success = true;
                if (delete) {
                    srcFile.delete();
                }
            } catch (Exception e) {
                Logger.e(e);
            } finally {
                IOUtils.close(out);
                IOUtils.close(in);
            }
        }
        return success;
    }

    /**
     * 判断文件是否存在且可写
     *
     * @param path
     * @return
     */
    public static boolean isWriteable(String path) {
        boolean iswrite = false;
        try {
            // An empty path, a missing file, or a file without write permission all give false.
            if (!StringUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.canWrite()) {
                    iswrite = true;
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return iswrite;
    }

    /**
     * 执行linux命令：chmod
     *
     * @param path 文件路径
     * @param pro  待执行权限
     */

    public static void chmod(String path, String pro) {
        try {
            // Runtime.exec(String) splits the command on whitespace, so pro and path must each be
            // one token without spaces.
            String command = "chmod " + pro + " " + path;
            Runtime runtime = Runtime.getRuntime();
            // The process starts and the method returns at once; its exit status and output are
            // never read, so a failed chmod goes unnoticed.
            runtime.exec(command);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 通过输入流写入文件(不支持断点下载)
     */
    public static boolean writeFile
    (InputStream in, String filePath, boolean overwrite) {
        boolean ok = false;
        OutputStream out = null;
        File file = new File(filePath);
        try {
            // With overwrite false and an existing file, nothing is written and false is returned,
            // because the next check fails.
            if (overwrite && file.exists()) {
                file.delete();
            }
            // A null stream also yields false, but the existing file has already been deleted if
            // overwrite was set.
            if (!file.exists() && in != null) {
                File parent = new File(file.getParent());
                // The result of mkdirs is ignored; if the parent cannot be created, the
                // FileOutputStream constructor throws and the error is logged.
                parent.mkdirs();

                byte[] buf = new byte[1024];
                int len;
                out = new FileOutputStream(file);
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                ok = true;
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            IOUtils.close(out);
            // The method closes the caller's input stream in every case, so the stream cannot be
            // reused after this call.
            IOUtils.close(in);
        }
        return ok;
    }

    /**
     * 向文件写入一个bytes
     * <p>
     * <p>append为true时添加到文件尾部，否则替换原有内容
     *
     * @param filePath 文件路径
     * @param content  数据
     * @param append   是否追加到原有内容之后
     */
    public static boolean writeFile(byte[] content, String filePath, boolean append) {
        boolean ok = false;
        RandomAccessFile raf = null;
        File tfile = new File(filePath);
        try {
            if (tfile.exists()) {
                // Without append, the file is deleted and recreated empty, so the seek below
                // starts at 0 and the new bytes replace the old content.
                if (!append) {
                    tfile.delete();
                    tfile.createNewFile();
                }
            } else {
                tfile.createNewFile();
            }
            if (tfile.canWrite()) {
                raf = new RandomAccessFile(tfile, "rw");
                // Seeking to the current length puts appended bytes after the existing content,
                // e.g. a 10-byte file gets new data from offset 10.
                raf.seek(raf.length());
                raf.write(content);
                ok = true;
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            IOUtils.close(raf);
        }
        return ok;
    }

    /**
     * 向文件写入一个String
     * <p>
     * <p>append为true时添加到文件尾部，否则替换原有内容
     *
     * @param fileName 文件名
     * @param data     数据
     */
    public static boolean writeFile(String data, String fileName, boolean append) {
        // getBytes uses the platform default charset; a null data value throws before any file is
        // touched.
        return writeFile(data.getBytes(), fileName, append);
    }

    /**
     * 将字符串写入到文件
     */
    public static void writeProperties(String filePath, String key, String value, String comment) {
        // An empty key or path returns without any file access.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath))
            return;
        FileInputStream in = null;
        FileOutputStream out = null;
        File file = new File(filePath);
        try {
            // Creating a missing file lets load read zero entries instead of failing.
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            in = new FileInputStream(file);
            Properties p = new Properties();
            // Loading first keeps every other key; the load must finish before the
            // FileOutputStream below truncates the file.
            p.load(in);
            // A null value makes setProperty throw NullPointerException, which is caught and
            // logged, leaving the file unchanged.
            p.setProperty(key, value);

            out = new FileOutputStream(file);
            // store rewrites the whole file with the comment and a timestamp header; comments from
            // the earlier file and the key order are not kept.
            p.store(out, comment);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }
    }

    /**
     * 通过键值对文件读取字符串
     */
    public static String readProperties(String filePath, String key, String def) {
        // For an empty key or path, null is returned rather than def.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath))
            return null;
        String res = null;
        FileInputStream in = null;
        File file = new File(filePath);
        try {
            // Even a read creates an empty file at the path when none exists; def is then
            // returned.
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            in = new FileInputStream(file);
            Properties p = new Properties();
            p.load(in);
            // def is returned when the key is absent from the file.
            res = p.getProperty(key, def);
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            IOUtils.close(in);
        }
        return res;
    }

    /**
     * map数据写入文件
     * <p>
     * <p>键值对特征的文件，或条目式数据，else
     *
     * @param filePath 生成文件路径
     * @param map      键值对
     * @param sub      是否添加
     * @param comment  注释
     */
    public static void writeMap(String filePath, Map<String, String> map, boolean sub, String comment) {
        // A null or empty map, or an empty path, leaves the file untouched.
        if (map == null || map.size() == 0 || StringUtils.isEmpty(filePath))
            return;
        FileInputStream in = null;
        FileOutputStream out = null;
        File file = new File(filePath);
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties p = new Properties();
            // With sub true, the map is merged into the existing entries, and map values win on
            // duplicate keys. With sub false, the file ends up holding only the map's entries.
            if (sub) {
                in = new FileInputStream(file);
                p.load(in);
            }
            p.putAll(map);

            out = new FileOutputStream(file);
            p.store(out, comment);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }
    }

    /**
     * 通过规则文件的读取成map
     */
    public static Map<String, String> readMap(String filePath, String def) {
        if (StringUtils.isEmpty(filePath))
            return null;
        Map<String, String> res = null;
        FileInputStream in = null;
        File file = new File(filePath);
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            in = new FileInputStream(file);
            Properties p = new Properties();
            p.load(in);

            // The raw cast copies every loaded entry; after load, all keys and values are Strings.
            res = new HashMap<String, String>((Map) p);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            IOUtils.close(in);
        }
        return res;
    }

    /**
     * 文件拷贝
     */
    public static boolean copy(String src, String des, boolean del) {
        boolean success = false;
        InputStream in = null;
        OutputStream out = null;

        File srcf = new File(src);
        // Unlike copyFile, only existence is checked; a directory source fails when its stream is
        // opened, the error is logged, and false is returned.
        if (srcf.exists()) {
            File desf = new File(des);
            try {
                in = new FileInputStream(srcf);
                out = new FileOutputStream(desf);

                int len;
                byte[] buf = new byte[1024];
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    out.flush();
                }

                success = true;
                // The delete happens only after a full copy, and its result is ignored.
                if (del)
                    srcf.delete();
            } catch (Exception e) {
                Logger.e(e);
            } finally {
                IOUtils.close(in);
                IOUtils.close(out);
            }
        }
        return success;
    }

    /*文件路径*/

    /**
     * 从文件路径获取文件夹路径
     *
     * @param path path
     */
    public static String getDirFromPath(String path) {
        String dir = path;
        int index;
        // Keeps the trailing slash: "a/b/c.txt" gives "a/b/". The input comes back unchanged when
        // it is null, empty, has no '/', or ends with '/', e.g. "a/b/" stays "a/b/".
        if (path != null && path.length() > 0 && (index = path.lastIndexOf('/')) > -1
                && index < path.length() - 1) {
            dir = path.substring(0, index + 1);
        }
        return dir;
    }

    /**
     * 从路径中提取文件名
     *
     * @param path path
     */
    public static String getFileNameFromPath(String path) {
        String filename = path;
        int index;
        // "a/b/c.txt" gives "c.txt"; a name without '/' comes back as it is, and a path ending in
        // '/' is returned whole.
        if (path != null && path.length() > 0 && (index = path.lastIndexOf('/')) > -1
                && index < path.length() - 1) {
            filename = path.substring(index + 1);
        }
        return filename;
    }

    /**
     * 获取无后缀名的文件名
     */
    public static String getFileNameNoEx(String p) {
        String res = p;
        int i;
        // Cuts at the last dot anywhere in the string: "a.tar.gz" gives "a.tar", ".hidden" gives
        // "", and a string without a dot is returned unchanged.
        if (p != null && p.length() > 0 && (i = p.lastIndexOf('.')) > -1 && i < p.length())
            res = p.substring(0, i);
        return res;
    }

    /**
     * @param name name
     * @return 文件后缀比如.jpg
     */

    public static String getExtensionName(String name) {
        // Returns the text after the last dot, without the dot: "photo.jpg" gives "jpg". An empty
        // string comes back when there is no dot or the name ends with one.
        if (name != null && name.length() > 0) {
            int index = name.lastIndexOf('.');
            if (index > -1 && index < name.length() - 1) {
                return name.substring(index + 1);
            }
        }
        return "";
    }

    /**
     * @param size 文件大小
     */
    public static String formatSize(float size) {
        String sizeStr;
        long K = 1024;
        long M = K * K;
        long G = M * K;
        // Thresholds are powers of 1024; 1023.7 prints as "1023 B" because the cast truncates, and
        // 1536 prints as "1.50 KB". String.format uses the default locale, so the decimal
        // separator can be a comma.
        if (size < K) {
            sizeStr = String.format("%d B", (int) size);
        } else if (size < M) {
            sizeStr = String.format("%.2f KB", size / K);
        } else if (size < G) {
            sizeStr = String.format("%.2f MB", size / M);
        } else {
            sizeStr = String.format("%.2f GB", size / G);
        }
        return sizeStr;
    }

    /**
     * 格式化文件大小
     *
     * @param filesize 文件大小 以byte
     * @return 格式化后的大小 以B、KB、MB、GB、TB、PB、EB、ZB、YB为单位
     */
    public static String formateFileSize(double filesize) {
        String fileSizeStr = "";
        // Every unit is computed up front, and the chain picks the first unit whose next larger
        // value is below 1. For example, 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the
        // result is "1.50 KB".
        double kiloByte = filesize / 1024;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        double teraBytes = gigaByte / 1024;
        double petaBytes = teraBytes / 1024;
        double exaBytes = petaBytes / 1024;
        double zettaBytes = exaBytes / 1024;
        double yottaBytes = zettaBytes / 1024;
        if (kiloByte < 1) {
            //单位为B(Byte)
            fileSizeStr = filesize + " B";
        } else if (megaByte < 1) {
            //单位为KB(KiloByte)
            BigDecimal bignum = new BigDecimal(Double.toString(kiloByte));
            // Going through Double.toString makes HALF_UP rounding work on the printed decimal
            // value; toPlainString keeps the exponent notation out of the text.
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        } else if (gigaByte < 1) {
            //单位为MB(MegaByte)
            BigDecimal bignum = new BigDecimal(Double.toString(megaByte));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        } else if (teraBytes < 1) {
            //单位为GB(GigaByte)
            BigDecimal bignum = new BigDecimal(Double.toString(gigaByte));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        } else if (petaBytes < 1) {
            //单位为TB(TeraByte)
            BigDecimal bignum = new BigDecimal(Double.toString(teraBytes));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
        } else if (exaBytes < 1) {
            //单位为PB(PetaByte)
            BigDecimal bignum = new BigDecimal(Double.toString(petaBytes));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " PB";
        } else if (zettaBytes < 1) {
            //单位为EB(ExaByte)
            BigDecimal bignum = new BigDecimal(Double.toString(exaBytes));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " EB";
        } else if (yottaBytes < 1) {
            //单位为ZB(ZettaByte)
            BigDecimal bignum = new BigDecimal(Double.toString(zettaBytes));
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " ZB";
        } else {
            //单位为YB(YottaByte)
            BigDecimal bignum = new BigDecimal(yottaBytes);
            fileSizeStr = bignum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " YB";
        }
        return fileSizeStr;
    }


}
