package video

import android.media.MediaPlayer

/** Plays a background video in a loop without sound. */
class PreparedListener(val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0f, 0f)
        mp.start()
    }
}
