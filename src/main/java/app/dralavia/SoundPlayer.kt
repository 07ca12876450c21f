/*
 * Plays short scan feedback sounds from app assets, choosing the file for each ScanEvent through
 * the session's mapping. One MediaPlayer is kept in this object and reused. Each play call resets
 * it, loads the new asset and prepares it asynchronously, so playback starts once it is ready. I/O
 * errors are printed and otherwise ignored.
 */
package app.dralavia

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.config.ScanEvent
import app.config.SlSessionState
import java.io.IOException

object SoundPlayer {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Does nothing when context is null or the event has no mapped file name.
     */
    fun play(context: Context?, sound: ScanEvent) {
        context?.run {
            try {
                val afd: AssetFileDescriptor? = SlSessionState.sessionHelper.scanEventTexts[sound]?.let { fileName ->
                    assets.openFd(fileName)
                }

                if (afd != null) {
                    // Resetting stops any sound still playing and returns the player to the idle
                    // state, so a new data source can be set.
                    mediaPlayer?.reset()
                    if (mediaPlayer == null) mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    } finally {
                        // Closed in finally so the asset descriptor is released even if
                        // setDataSource throws.
                        afd.close()
                    }

                    val attributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                    mediaPlayer?.setAudioAttributes(attributes)
                    mediaPlayer?.setOnPreparedListener { it.start() }
                    mediaPlayer?.prepareAsync()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
