/*
 * Holds the address string from the city lookup; LocationHelper fills it.
 */
package com.drameria.location;

/**
 * 定位结果: the address of the device's position, as the content server's city lookup gives it.
 */
public final class LocationInfo {
	public String address;
}
