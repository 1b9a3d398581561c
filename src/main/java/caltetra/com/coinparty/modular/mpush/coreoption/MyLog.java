/*
 * Implements Logger by forwarding enable and each of d, i, w and e, with the message and format
 * arguments unchanged, to an MPushLog that either constructor creates, so both constructors log
 * the same way.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

import android.app.Activity;
import android.widget.EditText;

import caltetra.com.coinparty.modular.mpush.android.MPushLog;
import caltetra.com.coinparty.modular.mpush.api.Logger;

/**
 * MPush Log 日志打印类
 */
public class MyLog implements Logger{

    private Activity activity;
    private EditText logView;
    private MPushLog mPushLog;
    public MyLog(Activity activity,EditText editText) {
        this.activity = activity;
        this.logView = editText;
        mPushLog=new MPushLog();
    }
    /**
     * Leaves activity and logView null, which is harmless here because every method in this class
     * uses only mPushLog.
     */
    public MyLog(){
        mPushLog=new MPushLog();
    }

    @Override
    public void enable(boolean open) {
        mPushLog.enable(open);
    }

    @Override
    public void d(String message,Object... args) {
        mPushLog.d( message, args);
    }

    @Override
    public void i(String message,Object... args) {
        mPushLog.i( message, args);
    }

    @Override
    public void w(String message,Object... args) {
        mPushLog.w( message, args);
    }

    @Override
    public void e(Throwable tr,String message,Object... args) {
        mPushLog.e(tr,message,args);
    }


}
