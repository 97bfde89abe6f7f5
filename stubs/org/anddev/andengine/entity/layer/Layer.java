// Stand-in for the AndEngine layer: an ordered list of entities, updated in order each frame.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class Layer extends Entity {
    private final ArrayList<Entity> mEntities = new ArrayList<Entity>();

    public void addEntity(final Entity pEntity) {
        this.mEntities.add(pEntity);
    }

    public boolean removeEntity(final Entity pEntity) {
        return this.mEntities.remove(pEntity);
    }

    public int getEntityCount() {
        return this.mEntities.size();
    }

    public Entity getEntity(final int pIndex) {
        return this.mEntities.get(pIndex);
    }

    public void clear() {
        this.mEntities.clear();
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (final Entity entity : this.mEntities.toArray(new Entity[0])) {
            // An entity removed during this update (by an earlier one) is skipped.
            if (this.mEntities.contains(entity)) {
                entity.onUpdate(pSecondsElapsed);
            }
        }
    }
}
