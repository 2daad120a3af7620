/*
 * Empty interface; PackageAddedReceiver declares a field of this type.
 */
package com.brarelix.sdk.base.sys;

public interface PackageListener {
}
