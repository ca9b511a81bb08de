/*
 * Compares objects in one of two ways, picked at construction. One way compares slow-motion
 * segments through SlowMotionData.Segment.a. The other compares lists of TrackRanking.Candidate:
 * first the maxima found with the supplied comparators, then the list sizes, then the maxima under
 * compareSecondary.
 */
package androidx.media3.extractor.metadata.mp4;

import androidx.media3.exoplayer.trackselection.f_2;
import androidx.media3.exoplayer.trackselection.g_2;

import com.google.common.collect.o_2$a;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ranking.TrackRanking;

public final class a_2 implements Comparator {
    // Selects which comparison is performed.
    public final int x;

    /**
     * 0 selects the segment comparison, and every other value selects the list comparison.
     */
    public a_2(int i) {
        this.x = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.x) {
            case 0:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
            default:
                List list = (List) first;
                List list2 = (List) second;
                // Collections.max throws NoSuchElementException on an empty list, so each list
                // needs at least one candidate.
                return o_2$a.g(TrackRanking.Candidate.comparePrimary((TrackRanking.Candidate) Collections.max(list, new f_2(1)), (TrackRanking.Candidate) Collections.max(list2, new g_2(1)))).a(list.size(), list2.size()).c(Collections.max(list, TrackRanking.Candidate::compareSecondary), (TrackRanking.Candidate) Collections.max(list2, new comparators.CandidateComparator(1)), TrackRanking.Candidate::compareSecondary).f();
        }
    }
}
