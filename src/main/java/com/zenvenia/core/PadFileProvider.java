package com.zenvenia.core;

import android.support.v4.content.FileProvider;

/**
 * The core module's FileProvider (authority com.limixuexi.app.pad.provider, used by VersionInfoActivity): a
 * class of its own, since the manifest names each provider class once.
 */
public class PadFileProvider extends FileProvider {
}
