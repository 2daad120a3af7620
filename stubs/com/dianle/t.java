// Stand-in for the outside offer wall SDK: the spend listener (c() spent, d() failed).
package com.dianle;

public interface t {
	void c();

	void d();
}
