package com.brarelix.sdk.base.sys;

/**
 * Declares no methods; FtService implements it and passes itself to tasks.
 */
public interface TaskCallback {
}
