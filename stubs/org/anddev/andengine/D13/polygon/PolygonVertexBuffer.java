// Stand-in for the polygon add-on's vertex buffer: keeps the polygon outline (x,y pixel pairs) last handed to it; nothing is uploaded.
package org.anddev.andengine.D13.polygon;

public class PolygonVertexBuffer {
    private float[] mVertices = new float[0];

    public void update(final float[] pVertices) {
        this.mVertices = pVertices.clone();
    }
}
