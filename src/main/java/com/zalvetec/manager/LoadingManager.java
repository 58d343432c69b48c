/*
 * While the shared AssetsManager is still loading, draws a centered yellow caption with the load
 * percentage. A running timer cycles every four seconds and draws a dotted variant over the
 * caption during its second, third and fourth seconds. The singleton is built on first use of the
 * class and takes the manager's font then.
 */
package com.zalvetec.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingManager {

    private static LoadingManager ourInstance = new LoadingManager();

    private String loading1 = "LOADING  ";
    private String loading2 = "LOADING     ";
    private String loading3 = "LOADING.    ";
    private String loading4 = "LOADING...  ";
    private String loading5 = "LOADING.... ";
    private float deltaT = 0;
    private BitmapFont loadingFont;
    private GlyphLayout loadingGlyph;

    public static LoadingManager getInstance() {
        return ourInstance;
    }

    public LoadingManager() {
        loadingFont = AssetsManager.getInstance().font;
        loadingGlyph = new GlyphLayout();
        loadingGlyph.setText(loadingFont, loading1);
    }

    /**
     * The batch must not already be begun; this begins and ends it only while progress is below 1,
     * so once loading completes nothing is drawn and the timer stops.
     */
    public void renderLoading(float delta, SpriteBatch batch) {
        if (AssetsManager.getInstance().getProgress() < 1.0) {
            batch.begin();
            deltaT += delta;
            loadingGlyph.setText(loadingFont, loading2 + (int) (AssetsManager.getInstance().getProgress() * 100));
            // The scale is integer width/650, or 0.5 when that is 0, so 1300 pixels gives 2, 1000
            // gives 1 and 600 gives 0.5. It is set on the shared font, so it stays for the font's
            // other users.
            loadingFont.getData().setScale(((Gdx.graphics.getWidth() / 650) <= 0) ? .5f : (Gdx.graphics.getWidth() / 650));
            loadingFont.setColor(Color.YELLOW);
            loadingFont.draw(batch, loadingGlyph,
                    -(loadingGlyph.width / 2) + Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * (.2f));
            // The bounds are strict, so at deltaT 2.5 the loading4 text is drawn, while at exactly
            // 1, 2 or 3 no overlay is drawn.
            if (deltaT > 1f && deltaT < 2f) {
                loadingFont.draw(batch, loading3,
                        -(loadingGlyph.width / 2) + Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * (.2f));

            }
            if (deltaT > 2 && deltaT < 3) {
                loadingFont.draw(batch, loading4,
                        -(loadingGlyph.width / 2) + Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * (.2f));

            }

            if (deltaT > 3 && deltaT < 4) {
                loadingFont.draw(batch, loading5,
                        -(loadingGlyph.width / 2) + Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * (.2f));

            }
            if (deltaT > 4) {
                deltaT = 0;
            }
            batch.end();
        }
    }
}
