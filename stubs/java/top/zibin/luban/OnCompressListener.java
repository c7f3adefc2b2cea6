/* Stand-in for Luban's top.zibin.luban.OnCompressListener (the real library is not served here): told on the
 * main thread when a compression starts, and then with the compressed file or the error. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
