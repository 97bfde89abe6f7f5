// Stand-in for AndEngine's TMXLoader: parses a TMX map from the assets (SAX); each tileset image becomes its own loaded texture, tile data is not decoded.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import android.content.Context;

public class TMXLoader {
    private final Context mContext;
    private final TextureManager mTextureManager;
    private final TextureOptions mTextureOptions;

    public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
        this.mContext = pContext;
        this.mTextureManager = pTextureManager;
        this.mTextureOptions = pTextureOptions;
    }

    public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
        try {
            final int folderEnd = pAssetPath.lastIndexOf('/') + 1;
            final TMXParser parser = new TMXParser(pAssetPath.substring(0, folderEnd));
            final InputStream inputStream = pContext.getAssets().open(pAssetPath);
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(inputStream, parser);
            } finally {
                inputStream.close();
            }
            return parser.mTMXTiledMap;
        } catch (final Exception exception) {
            throw new TMXLoadException("Could not load TMX map " + pAssetPath, exception);
        }
    }

    private class TMXParser extends DefaultHandler {
        private final String mFolder;
        private final ArrayList<String> mOpenElements = new ArrayList<String>();
        private TMXTiledMap mTMXTiledMap;
        private TMXObject mTMXObject;

        TMXParser(final String pFolder) {
            this.mFolder = pFolder;
        }

        @Override
        public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
            final String parent = this.mOpenElements.isEmpty() ? "" : this.mOpenElements.get(this.mOpenElements.size() - 1);
            if (pQualifiedName.equals("map")) {
                // A missing size attribute gives 0 here, where AndEngine's TMXLoader throws for a
                // missing map width, height, tilewidth or tileheight.
                this.mTMXTiledMap = new TMXTiledMap(intValue(pAttributes, "width"), intValue(pAttributes, "height"), intValue(pAttributes, "tilewidth"), intValue(pAttributes, "tileheight"));
            } else if (pQualifiedName.equals("image") && parent.equals("tileset")) {
                // The image source is relative to the map's folder; Tiled writes the image size beside it.
                final Texture texture = new Texture(intValue(pAttributes, "width"), intValue(pAttributes, "height"), TMXLoader.this.mTextureOptions);
                TextureRegionFactory.createFromAsset(texture, TMXLoader.this.mContext, Paths.get(this.mFolder, pAttributes.getValue("source")).normalize().toString(), 0, 0);
                TMXLoader.this.mTextureManager.loadTexture(texture);
                this.mTMXTiledMap.getTMXTileSets().add(new TMXTileSet(texture));
            } else if (pQualifiedName.equals("layer")) {
                this.mTMXTiledMap.getTMXLayers().add(new TMXLayer(intValue(pAttributes, "width") * this.mTMXTiledMap.getTileWidth(), intValue(pAttributes, "height") * this.mTMXTiledMap.getTileHeight()));
            } else if (pQualifiedName.equals("objectgroup")) {
                this.mTMXTiledMap.getTMXObjectGroups().add(new TMXObjectGroup());
            } else if (pQualifiedName.equals("object")) {
                final ArrayList<TMXObjectGroup> groups = this.mTMXTiledMap.getTMXObjectGroups();
                this.mTMXObject = new TMXObject(pAttributes.getValue("name"), intValue(pAttributes, "x"), intValue(pAttributes, "y"), intValue(pAttributes, "width"), intValue(pAttributes, "height"));
                groups.get(groups.size() - 1).getTMXObjects().add(this.mTMXObject);
            } else if (pQualifiedName.equals("property") && this.mTMXObject != null) {
                // Only properties inside an object are kept; AndEngine's loader also keeps the
                // properties of the map, its layers and its tiles.
                this.mTMXObject.getTMXObjectProperties().add(new TMXObjectProperty(pAttributes.getValue("name"), pAttributes.getValue("value")));
            }
            this.mOpenElements.add(pQualifiedName);
        }

        @Override
        public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
            this.mOpenElements.remove(this.mOpenElements.size() - 1);
            if (pQualifiedName.equals("object")) {
                this.mTMXObject = null;
            }
        }

        // A missing attribute counts as 0; Tiled may write fractional coordinates, which are truncated.
        private int intValue(final Attributes pAttributes, final String pName) {
            final String value = pAttributes.getValue(pName);
            return value == null ? 0 : (int) Float.parseFloat(value);
        }
    }
}
