package com.talronia.rocket;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
