/*
 * Reads a FlatBuffers-style table. init finds the vtable by subtracting the int stored at pos from
 * pos, and takes the vtable's byte length from its first short. fieldOffset then returns the short
 * at that vtable offset, or 0 for indexes past the length, which marks an absent field. For
 * example, pos 40 holding 12 puts the vtable at 28; if the short there is 8, fieldOffset(8)
 * returns 0.
 */
package app.table;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

public class Table {
    public ByteBuffer byteBuffer;
    public int position;
    public int vtableOffset;
    public int vtableLength = 0;

    public Table() {
        // lazily create the shared instance
        if (Utf8.DEFAULT == null) {
            Utf8.DEFAULT = new Utf8Safe();
        }
    }

    public final int fieldOffset(int i) {
        if (i < this.vtableLength) {
            return this.byteBuffer.getShort(this.vtableOffset + i);
        }
        return 0;
    }

    public final void init(int pos, ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        int length = 0;
        if (byteBuffer != null) {
            this.position = pos;
            int vtable = pos - byteBuffer.getInt(pos);
            this.vtableOffset = vtable;
            length = this.byteBuffer.getShort(vtable);
        } else {
            this.position = 0;
            this.vtableOffset = 0;
        }
        this.vtableLength = length;
    }
}
