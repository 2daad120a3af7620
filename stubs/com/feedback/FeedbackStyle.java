// Stand-in for the outside feedback SDK: how replies are shown.
package com.feedback;

public enum FeedbackStyle {
	AlertDialog
}
