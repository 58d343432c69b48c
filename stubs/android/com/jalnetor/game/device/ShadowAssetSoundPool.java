// Stand-in for the phone's sound chip: Robolectric's SoundPool shadow records what plays, but gives
// every sound loaded from an asset (as libGDX's AndroidAudio loads them) the same id. This one names
// each such sound by where it lies in the APK, so that a test can tell the horn from the brake.
package com.jalnetor.game.device;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {

	public static String pathOf(AssetFileDescriptor descriptor) {
		return "apk@" + descriptor.getStartOffset();
	}

	@Implementation
	protected int load(AssetFileDescriptor descriptor, int priority) {
		// Loads under the offset name, not the descriptor.
		return load(pathOf(descriptor), priority);
	}
}
