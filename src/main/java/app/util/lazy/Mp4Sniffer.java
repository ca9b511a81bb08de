/*
 * Walks the atoms at the start of a media input to judge whether it looks like an MP4 with the
 * requested fragmentation. It also implements three library interfaces through small methods that
 * keep no state. sniffMp4 steps over headers of 8 bytes, or 16 when the size field is 1. It
 * descends into a moov atom instead of skipping it, stops when it meets a fragment marker, and
 * compares an ftyp atom's brands with KNOWN_BRANDS. It answers true only if a good file type was
 * seen and the fragmented state agrees with the argument.
 */
package app.util.lazy;

import com.google.android.gms.internal.ads.bf2;
import com.google.android.gms.internal.ads.jo2;
import com.google.android.gms.internal.ads.nx0;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.xy0;
import com.google.gson.internal.q_2;
import com.dorvetor.freedownloadvideo.R;

import java.util.LinkedHashMap;

public final class Mp4Sniffer implements nx0, jo2, q_2 {

    /**
     * Each brand word of an ftyp atom is compared with these values, and any equal one marks the
     * file type as good.
     */
    public static final int[] KNOWN_BRANDS =
            new int[]{
                    1769172845,
                    1769172786,
                    1769172787,
                    1769172788,
                    1769172789,
                    1769172790,
                    1769172793,
                    1635148593,
                    1752589105,
                    1751479857,
                    1635135537,
                    1836069937,
                    1836069938,
                    862401121,
                    862401122,
                    862417462,
                    862417718,
                    862414134,
                    862414646,
                    1295275552,
                    1295270176,
                    1714714144,
                    1801741417,
                    1295275600,
                    1903435808,
                    1297305174,
                    1684175153,
                    1769172332,
                    1885955686
            };

    /**
     * Three separate instances of one stateless class. None of the shown methods behave
     * differently depending on which is used.
     */
    public static final Mp4Sniffer INSTANCE = new Mp4Sniffer();
    public static final Mp4Sniffer SNIFFER = new Mp4Sniffer();
    public static final Mp4Sniffer PROBER = new Mp4Sniffer();
    public static final int[] AD_ATTRS = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};

    /**
     * Returns whether the input looks like an MP4 file whose fragmented state matches {@code fragmented}.
     */
    public static boolean sniffMp4(x0_2 input, boolean fragmented) {
        long inputLength = input.h();
        // The search window is h() when that is known and at most 4096, otherwise 4096. For
        // example, h() of 1000 gives 1000, while 10000 or -1 gives 4096.
        int bytesToSearch = (int) ((inputLength != -1L && inputLength <= 4096L) ? inputLength : 4096L);
        bf2 atomHeader = new bf2(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;
        // bytesSearched adds up header and body bytes passed so far, so scanning stops at the
        // window even if more atoms follow.
        while (bytesSearched < bytesToSearch) {
            // Read an atom header.
            atomHeader.b(8);
            // When A returns false the loop ends, and the flags gathered so far decide the result.
            if (!input.A(atomHeader.a, 0, 8, true)) {
                break;
            }
            long atomSize = atomHeader.s();
            int atomType = atomHeader.g();
            int headerSize;
            if (atomSize == 1L) {
                // The extended atom size is contained in the next 8 bytes.
                input.B(8, 8, atomHeader.a);
                // An extended header is 16 bytes rather than 8, and both the size check and the
                // body length subtract this value.
                headerSize = 16;
                atomHeader.d(16);
                atomSize = atomHeader.r();
            } else {
                if (atomSize == 0L) {
                    // The atom extends to the end of the input.
                    long endPosition = input.h();
                    if (endPosition != -1L) {
                        // A size of 0 becomes h() minus c() plus 8, adding back the header just
                        // passed. If h() is -1 the size stays 0, and the next check rejects the
                        // input.
                        atomSize = endPosition - input.c() + 8L;
                    }
                }
                headerSize = 8;
            }
            // An atom cannot be smaller than its own header. For example, a size of 4 with an
            // 8-byte header returns false at once.
            if (atomSize < headerSize) {
                return false;
            }
            bytesSearched += headerSize;
            if (atomType == 1836019574) {
                // "moov": widen the search so that an "mvex" atom inside it is not missed.
                bytesToSearch += (int) atomSize;
                // Growing the window by the moov size lets its children fit. Example: a window of
                // 4096 and a moov of 10000 give 14096, cut back to h() when that is known and
                // smaller.
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
                // Only the header has been counted, so the next pass reads the first child atom
                // inside moov instead of skipping its body.
                continue;
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                // "moof" or "mvex": the movie is fragmented.
                isFragmented = true;
                // After this break the result is true only if a good file type was already found
                // and fragmented is true.
                break;
            }
            if (atomType == 1835295092) {
                // "mdat"
                foundGoodFileType = true;
            }
            // If the rest of this atom reaches the window, the scan stops without reading it. For
            // example, bytesSearched of 4000 after an 8-byte header with an atom size of 200 gives
            // 4000 + 192, which is at least 4096.
            if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            if (atomType == 1718909296) {
                // "ftyp": check the major and compatible brands.
                if (atomDataSize < 8) {
                    // A body shorter than 8 bytes cannot hold both a major brand and a minor
                    // version, so the input is rejected.
                    return false;
                }
                atomHeader.b(atomDataSize);
                input.B(0, atomDataSize, atomHeader.a);
                // The body is visited in 4-byte words: word 0 is the major brand, word 1 is
                // skipped, and the rest are compatible brands. A 16-byte body gives 4 words, so 3
                // brands are checked.
                int compatibleBrandCount = atomDataSize / 4;
                loop:
                for (int i = 0; i < compatibleBrandCount; i++) {
                    if (i == 1) {
                        // This index refers to the minor version, not a brand, so skip it.
                        atomHeader.f(4);
                    } else {
                        int brand = atomHeader.g();
                        // Dropping the low 8 bits compares only the first three bytes of the
                        // brand, so any fourth byte qualifies.
                        if (brand >>> 8 == 3368816) {
                            // Any "3gp" brand.
                            foundGoodFileType = true;
                            break;
                        } else {
                            if (brand == 1751476579) {
                                brand = 1751476579;
                            }
                            // The labelled break ends the whole brand loop at the first match.
                            for (final int knownBrand : KNOWN_BRANDS) {
                                if (knownBrand == brand) {
                                    foundGoodFileType = true;
                                    break loop;
                                }
                            }
                        }
                    }
                }
                // An ftyp with no recognised brand returns false, unless an mdat earlier in the
                // input had already set the flag.
                if (!foundGoodFileType) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                // For other atoms with a body, w(atomDataSize) is called before the next header.
                // Empty atoms need no call.
                input.w(atomDataSize);
            }
        }
        // Both conditions must hold. For example, a good file type with a moof found still returns
        // false when fragmented is false.
        return foundGoodFileType && fragmented == isFragmented;
    }

    /**
     * a casts its argument to xy0 and calls d() on it, so any other type throws
     * ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        ((xy0) obj).d();
    }

    /**
     * e returns a new, empty LinkedHashMap on every call, which keeps insertion order.
     */
    @Override
    public final Object e() {
        return new LinkedHashMap();
    }

    /**
     * zza always returns -1, boxed as an Integer.
     */
    @Override
    public final Object zza() {
        return -1;
    }
}
