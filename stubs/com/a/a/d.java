// Stand-in for the outside update SDK's listener: a(status) with 0 new version, 1 up to date,
// 2 network error, 3 timeout.
package com.a.a;

public interface d {
	void a(int status);
}
