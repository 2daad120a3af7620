/*
 * Abstract factory that FtActivity instantiates by class name and asks for the JumpView to
 * display.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.os.Bundle;

import com.brarelix.sdk.base.jump.JumpView;

/**
 * 跳转View工厂接口类.<br>
 */
public abstract class JumpViewFactory {

	public abstract JumpView createJumpView(Context context, Bundle data);

}
