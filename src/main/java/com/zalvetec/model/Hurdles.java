/*
 * An obstacle model instance with alpha blending on its first material. It moves by relative
 * translation and keeps a cached position apart from its transform.
 */
package com.zalvetec.model;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Disposable;

public class Hurdles extends ModelInstance implements Disposable {
    private Vector3 translation = new Vector3();
    private BoundingBox boundingbox = new BoundingBox();

    public Hurdles(Model model) {
        super(model);
        transform.getTranslation(translation);
        // calculateBoundingBox ignores the instance transform, so the box stays in model space and
        // does not follow setTranslation.
        calculateBoundingBox(boundingbox);
        materials.get(0).set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
    }
    public Hurdles(Model model,boolean Coin) {
        super(model);
        transform.getTranslation(translation);
        calculateBoundingBox(boundingbox);
        materials.get(0).set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
    }



    /**
     * Moves relative to the current transform and leaves the cached translation alone: from z 5,
     * setTranslation(0,0,-2) puts the model at z 3, yet getTranslation still reports 5 until
     * setTranslationValue runs.
     */
    public void setTranslation(float x,float y,float z){
        transform.translate(x,y,z);
    }

    public void setTranslationValue() {
        transform.getTranslation(translation);
    }

    @Override
    public void dispose() {

    }

    public Vector3 getTranslation() {
        return translation;
    }

    public BoundingBox getBoundingbox() {
        return boundingbox;
    }
}
