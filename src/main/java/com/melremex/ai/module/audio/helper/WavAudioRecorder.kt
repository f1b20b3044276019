/*
 * Captures microphone PCM on a background thread and writes it to a WAV file, updating the
 * header's sizes only when capture ends. Start, pause, resume and stop only change a volatile
 * state field, and the capture loop polls it. Progress, errors and completion are posted to the
 * main thread. Recording stops by itself once the captured bytes reach the configured maximum
 * length. The file begins with a blank 44-byte header that is overwritten with the real sizes
 * after capture.
 */
package com.melremex.ai.module.audio.helper

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * Records the device's microphone into a WAV file (16-bit PCM): started, paused and resumed by the
 * screen, it reports its progress on the main thread and ends at [Config.maxDurationMs] or when stopped.
 */
class WavAudioRecorder private constructor(private val config: Config) {

    /**
     * The length limit is measured in captured bytes rather than wall time, so time spent paused
     * does not count toward it.
     */
    data class Config(
        val sampleRate: Int = 44100,
        val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
        val outputFile: File = File(System.getProperty("java.io.tmpdir"), "recording.wav"),
        val maxDurationMs: Long = 15000L,
    )

    enum class State { IDLE, RECORDING, PAUSED, STOPPED }

    interface RecorderListener {
        fun onRecordingProgress(durationMillis: Long, amplitude: Int)
        fun onRecordingComplete(file: File)
        fun onRecordingError(error: String)
        fun onMaxDurationReached()
    }

    /**
     * Written by the caller's thread and read by the capture thread, which sees a pause or stop on
     * its next pass through the loop.
     */
    @Volatile
    var state = State.IDLE
        private set

    /** The length recorded so far, in ms. */
    @Volatile
    var currentDuration = 0L
        private set

    val outputFile: File get() = config.outputFile

    private val main = Handler(Looper.getMainLooper())
    private var thread: Thread? = null
    /**
     * Any channel mask other than stereo counts as one channel.
     */
    private val channels = if (config.channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
    /**
     * Bytes per millisecond, assuming 2 bytes per sample: with the defaults, 44100 × 1 × 2 / 1000
     * = 88.2, so 15000 ms is about 1,323,000 bytes.
     */
    private val bytesPerMs = config.sampleRate * channels * 2 / 1000.0

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun startRecording(listener: RecorderListener) {
        // A second start while recording is ignored; a start from PAUSED or STOPPED begins a new
        // file.
        if (state == State.RECORDING) return
        // The buffer is at least 2048 bytes, even if the platform reports a smaller minimum or a
        // negative error value.
        val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat).coerceAtLeast(2048)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channelConfig, config.audioFormat, bufferSize)
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            listener.onRecordingError("microphone unavailable")
            return
        }
        // The duration and state are reset before the thread starts, so the loop condition holds
        // on its first check.
        currentDuration = 0L
        state = State.RECORDING
        thread = Thread {
            var dataBytes = 0L
            val buffer = ByteArray(bufferSize)
            var reachedMax = false
            // The output file is truncated, and any missing parent directories are created, before
            // the header placeholder is written.
            try { RandomAccessFile(config.outputFile.apply { parentFile?.mkdirs() }, "rw").use { out ->
                out.setLength(0)
                out.write(ByteArray(44))
                record.startRecording()
                // Loops until the state becomes STOPPED, whether set by stopRecording or by the
                // length limit below.
                while (state == State.RECORDING || state == State.PAUSED) {
                    if (state == State.PAUSED) {
                        // While paused, the thread sleeps in 20 ms steps and does not read from
                        // the microphone.
                        Thread.sleep(20)
                        continue
                    }
                    val read = record.read(buffer, 0, buffer.size)
                    // A zero or negative read returns no data and is skipped.
                    if (read <= 0) continue
                    out.write(buffer, 0, read)
                    dataBytes += read
                    currentDuration = (dataBytes / bytesPerMs).toLong()
                    // Finds the peak of the buffer's 16-bit little-endian samples: the low byte is
                    // masked to 0..255 and the high byte keeps its sign. For example, bytes 0x00,
                    // 0x80 give −32768, whose absolute value is 32768.
                    val amplitude = (0 until read - 1 step 2).maxOfOrNull { abs((buffer[it].toInt() and 0xff) or (buffer[it + 1].toInt() shl 8)) } ?: 0
                    // Copied into a local so the posted callback reports this pass's value, not a
                    // later one.
                    val duration = currentDuration
                    main.post { listener.onRecordingProgress(duration, amplitude) }
                    // The length check runs after the data is written, so the file can exceed the
                    // limit by up to one buffer.
                    if (currentDuration >= config.maxDurationMs) {
                        reachedMax = true
                        state = State.STOPPED
                    }
                }
                record.stop()
                record.release()
                // Returns to offset 0 to replace the placeholder with the real sizes now that the
                // data length is known.
                out.seek(0)
                out.write(header(dataBytes))
            } } catch (e: Exception) {
                // If the thread fails, it reports the error and skips the completion callbacks.
                record.release()
                state = State.STOPPED
                main.post { listener.onRecordingError(e.message ?: "recording failed") }
                return@Thread
            }
            main.post {
                // On reaching the length limit, the listener hears about the limit first and then
                // about the finished file.
                if (reachedMax) listener.onMaxDurationReached()
                listener.onRecordingComplete(config.outputFile)
            }
        }.apply { start() }
    }

    fun stopRecording() {
        if (state == State.RECORDING || state == State.PAUSED) state = State.STOPPED
        // Waits up to two seconds for the thread to write the header, so the file is normally
        // complete when this returns.
        thread?.join(2000)
        thread = null
    }

    fun pauseRecording() {
        if (state == State.RECORDING) state = State.PAUSED
    }

    fun resumeRecording() {
        if (state == State.PAUSED) state = State.RECORDING
    }

    /**
     * Builds the 44-byte PCM header: RIFF size 36 + data length, fmt chunk size 16, format 1, then
     * channels, sample rate, byte rate, block align and 16 bits per sample. In mono at 44100 Hz,
     * the byte rate is 88200 and the block align is 2.
     */
    private fun header(dataBytes: Long): ByteArray {
        val byteRate = config.sampleRate * channels * 2
        // Encodes the lowest size bytes of the value, least significant first.
        fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it) and 0xff).toByte() }
        return "RIFF".toByteArray() + le(36 + dataBytes, 4) + "WAVEfmt ".toByteArray() + le(16, 4) + le(1, 2) +
            le(channels.toLong(), 2) + le(config.sampleRate.toLong(), 4) + le(byteRate.toLong(), 4) +
            le((channels * 2).toLong(), 2) + le(16, 2) + "data".toByteArray() + le(dataBytes, 4)
    }

    companion object {
        fun create(config: Config = Config()) = WavAudioRecorder(config)
    }
}
