/*
 * Switches on an integer kind to choose how bundles are restored. fromBundle and evaluate ignore
 * the kind and forward to MediaItem.a and Mp3Extractor.b.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import java.util.ArrayList;

import p3.c_2;

import app.consent.y_2;
import app.consent.z_2;

public final class k_2 implements Bundleable.Creator, Id3Decoder.FramePredicate, com.google.android.exoplayer2.f_2.a_2 {
   public final int x;

   @Override
   public final com.google.android.exoplayer2.f_2 fromBundle_2(Bundle bundle) {
      // Kind 2 restores a z_2 from a parcelable list and gives an empty z_2 when the list is
      // missing. Every other kind builds a q3.b_2 from three ints that default to -1 and one byte
      // array.
      switch (this.x) {
      default:
         return new q3.b_2(bundle.getInt(q3.b_2.D, -1), bundle.getInt(q3.b_2.E, -1), bundle.getInt(q3.b_2.F, -1),
               bundle.getByteArray(q3.b_2.G));
      case 2:
         ArrayList parcelableArrayList = bundle.getParcelableArrayList(z_2.B);
         return parcelableArrayList == null ? new z_2()
               : new z_2((y_2[]) c_2.a(y_2.E, parcelableArrayList).toArray(new y_2[0]));
      }
   }

   public k_2(int i) {
      this.x = i;
   }

   @Override
   public final Bundleable fromBundle(Bundle bundle) {
      return MediaItem.a(bundle);
   }

   @Override
   public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
      return Mp3Extractor.b(i, i2, i3, i4, i5);
   }
}
