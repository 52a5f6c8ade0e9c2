/*
 * Builds each segment in one pass: segment writes a PAT packet and a PMT packet that share one
 * continuity counter taken from the segment index, then one TS packet for each audio PES whose
 * start falls in the segment's time range. firstPes rounds a segment's start on the 90 kHz clock
 * up to a whole PES, so consecutive segments split the PES sequence with no gap or overlap; with
 * 6-second segments, segment 1 starts at 540000 ticks and its first PES is 21, since PES_TICKS is
 * 26880 and PES 20 starts at 537600. section appends the MPEG-2 CRC, psi places the section after
 * a zero pointer field, and packet pads every payload to 184 bytes through the adaptation field,
 * which also carries the PCR on audio packets.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The stand-in's HLS media segments: MPEG-TS written byte by byte, each segment a PAT, a PMT and the PES packets of
 * silent AAC-LC audio (ADTS, 48 kHz mono) in one language, and a DVB subtitle stream with a track per subtitle
 * language (declared only: silence has nothing to caption). HLS players take one stream of each stream type from a
 * transport stream (other audio languages would be renditions of a master playlist), hence one audio stream. Segment n holds the frames of seconds [n * length,
 * (n + 1) * length) of one endless stream whose clock starts at 0, so a live window (n counted from the epoch) and a
 * finite playlist (n from 0) cut the same stream; timestamps (PTS, PCR) and continuity counters run on from segment
 * to segment.
 */
final class TransportStream {
    private static final int SAMPLE_RATE_INDEX = 3;              // 48 000 Hz
    private static final long FRAME_TICKS = 1024 * 90_000 / 48_000;   // 1024 samples a frame, on the 90 kHz clock
    private static final int FRAMES_PER_PES = 14;                // one PES packet fills one TS packet (see pes)
    private static final long PES_TICKS = FRAME_TICKS * FRAMES_PER_PES;
    private static final long PTS_DELAY = 9_000;                 // presentation runs 100 ms behind the PCR
    private static final long WRAP = 1L << 33;                   // PTS and PCR bases are 33-bit
    private static final int PMT_PID = 0x1000, AUDIO_PID = 0x100, SUBTITLE_PID = 0x101;
    /** One AAC-LC raw_data_block of silence: an SCE (tag 0, global gain 160, long window, max_sfb 0, so no spectral data), then END. */
    private static final byte[] SILENCE = {0x01, 0x40, 0x20, 0x07};
    private static final int FRAME_LENGTH = 7 + SILENCE.length;  // ADTS header without CRC, then the raw block

    private TransportStream() {}

    /** Segment [index] of [seconds] seconds with audio in [audio] and subtitles in [subtitles] (ISO 639-2 codes). */
    static byte[] segment(long index, int seconds, String audio, List<String> subtitles) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int psiCounter = (int) (index & 15);
        packet(out, 0, true, psiCounter, -1, psi(pat()));
        packet(out, PMT_PID, true, psiCounter, -1, psi(pmt(audio, subtitles)));
        long firstPes = firstPes(index, seconds), endPes = firstPes(index + 1, seconds);
        // Each PES is one TS packet, so the k-th PES carries continuity counter k mod 16.
        for (long k = firstPes; k < endPes; k++) packet(out, AUDIO_PID, true, (int) (k & 15), (k * PES_TICKS) % WRAP, pes(k));
        return out.toByteArray();
    }

    /** The first PES that starts at or after the start of segment [index]. */
    private static long firstPes(long index, int seconds) {
        long start = index * seconds * 90_000;
        return (start + PES_TICKS - 1) / PES_TICKS;
    }

    /** PES [k]: FRAMES_PER_PES silent ADTS frames, presented at k * PES_TICKS (+ delay). */
    private static byte[] pes(long k) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int payload = FRAMES_PER_PES * FRAME_LENGTH;
        out.writeBytes(new byte[] {0, 0, 1, (byte) 0xC0});   // start code, audio stream 0
        int length = 3 + 5 + payload;                          // flags, header length, PTS, then the frames
        out.write(length >> 8);
        out.write(length);
        out.write(0x80);                                       // '10', not scrambled, no priority/alignment/copyright
        out.write(0x80);                                       // PTS only
        out.write(5);
        long pts = (k * PES_TICKS + PTS_DELAY) % WRAP;
        out.write(0x21 | (int) ((pts >> 29) & 0x0E));          // '0010', PTS[32..30], marker
        out.write((int) (pts >> 22));
        out.write((int) ((pts >> 14) & 0xFE) | 1);
        out.write((int) (pts >> 7));
        out.write((int) ((pts << 1) & 0xFE) | 1);
        for (int f = 0; f < FRAMES_PER_PES; f++) {
            out.write(0xFF);                                   // syncword 0xFFF,
            out.write(0xF1);                                   //   MPEG-4, layer 0, no CRC
            out.write((1 << 6) | (SAMPLE_RATE_INDEX << 2));    // profile LC (object type 2 - 1), rate, private 0, channels[2] 0
            out.write((1 << 6) | (FRAME_LENGTH >> 11));        // channels[1..0] = 1 (mono), original/home/copyright 0, length
            out.write((FRAME_LENGTH >> 3) & 0xFF);
            out.write(((FRAME_LENGTH & 7) << 5) | 0x1F);       // length, buffer fullness 0x7FF (variable rate)
            out.write(0xFC);                                   //   fullness, one raw data block
            out.writeBytes(SILENCE);
        }
        return out.toByteArray();
    }

    private static byte[] pat() {
        return section(0x00, 1, new byte[] {0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});   // program 1 -> PMT PID
    }

    private static byte[] pmt(String audio, List<String> subtitles) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(new byte[] {(byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0});   // PCR PID, no program info
        body.writeBytes(new byte[] {0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 6});   // ADTS AAC
        body.writeBytes(new byte[] {0x0A, 4});                                                                  // ISO 639 language
        body.writeBytes(audio.getBytes(StandardCharsets.US_ASCII));
        body.write(0);                                                                                          // undefined audio type
        if (!subtitles.isEmpty()) {
            int length = 8 * subtitles.size();
            body.writeBytes(new byte[] {0x06, (byte) (0xE0 | SUBTITLE_PID >> 8), (byte) SUBTITLE_PID, (byte) 0xF0, (byte) (2 + length)});   // PES private data
            body.writeBytes(new byte[] {0x59, (byte) length});                                                  // DVB subtitling
            for (int i = 0; i < subtitles.size(); i++) {
                body.writeBytes(subtitles.get(i).getBytes(StandardCharsets.US_ASCII));
                body.writeBytes(new byte[] {0x10, 0, (byte) (i + 1), 0, (byte) (i + 1)});   // normal subtitles, composition = ancillary page i + 1
            }
        }
        return section(0x02, 1, body.toByteArray());
    }

    /** A long-form PSI section (version 0, current, section 0 of 0) with its CRC. */
    private static byte[] section(int tableId, int idExtension, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 5 + body.length + 4;
        out.write(tableId);
        out.write(0xB0 | length >> 8);                         // section syntax, '0', reserved
        out.write(length);
        out.write(idExtension >> 8);
        out.write(idExtension);
        out.write(0xC1);                                       // reserved, version 0, current
        out.write(0);
        out.write(0);
        out.writeBytes(body);
        int crc = crc32(out.toByteArray());
        for (int shift = 24; shift >= 0; shift -= 8) out.write(crc >> shift);
        return out.toByteArray();
    }

    /** A section as a packet payload: pointer field 0, the section, then 0xFF stuffing. */
    private static byte[] psi(byte[] section) {
        byte[] payload = new byte[184];
        java.util.Arrays.fill(payload, (byte) 0xFF);
        payload[0] = 0;
        System.arraycopy(section, 0, payload, 1, section.length);
        return payload;
    }

    /** One 188-byte packet; an adaptation field carries the PCR (when [pcr] >= 0) and the stuffing up to 184 payload bytes. */
    private static void packet(ByteArrayOutputStream out, int pid, boolean unitStart, int counter, long pcr, byte[] payload) {
        int adaptation = 184 - payload.length;                 // bytes of the adaptation field, its length byte included
        if (pcr >= 0 && adaptation < 8 || adaptation < 0) throw new IllegalArgumentException("payload too long");
        out.write(0x47);
        out.write((unitStart ? 0x40 : 0) | pid >> 8);
        out.write(pid);
        out.write((adaptation > 0 ? 0x30 : 0x10) | counter);
        if (adaptation > 0) {
            out.write(adaptation - 1);
            if (adaptation > 1) {
                out.write(pcr >= 0 ? 0x50 : 0x40);             // random access point (every AAC frame is one), PCR
                int written = 2;
                if (pcr >= 0) {
                    out.write((int) (pcr >> 25));
                    out.write((int) (pcr >> 17));
                    out.write((int) (pcr >> 9));
                    out.write((int) (pcr >> 1));
                    out.write((int) ((pcr & 1) << 7) | 0x7E);  // base bit 0, reserved, extension 0
                    out.write(0);
                    written += 6;
                }
                for (; written < adaptation; written++) out.write(0xFF);
            }
        }
        out.writeBytes(payload);
    }

    /** CRC-32/MPEG-2: polynomial 0x04C11DB7, initial 0xFFFFFFFF, not reflected, no final XOR. */
    private static int crc32(byte[] bytes) {
        int crc = 0xFFFFFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }
}
