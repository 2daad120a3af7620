// Stand-in for the outside offer wall SDK: the balance listener (a(key, value) balance, a() failure).
package com.dianle;

public interface q {
	void a(String key, long value);

	void a();
}
