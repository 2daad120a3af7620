// Stand-in for the outside offer wall SDK: the total listener (a(total) total, b() failure).
package com.dianle;

public interface r {
	void a(long total);

	void b();
}
