/*
 * Value object for one radio station, holding display text, a stream address, a web page and a
 * drawable resource id, with verWeb deciding whether lists include it.
 */
package com.norvilix.radiomorelos.Radios;

public class ItemRadio {
    private int id;
    private String nombre;
    private String ubicacion;
    private String genero;
    private String url;
    private int poster;
    private boolean verWeb;
    private String pagina;

    public ItemRadio(boolean verWeb, int id, String nombre, String ubicacion, String genero, String url, String pagina, int poster) {
        this.id = id;
        this.verWeb = verWeb;
        this.nombre = nombre;
        this.ubicacion = ubicacion;
        this.genero = genero;
        this.url = url;
        this.poster = poster;
        // An empty page falls back to the stream url, so getPagina always has a value; a null
        // pagina throws here.
        if (pagina.equals("")){
            this.pagina = url;
        } else {
            this.pagina = pagina;
        }
    }

    public String getPagina() {
        return pagina;
    }

    public int getId() {
        return id;
    }

    /**
     * Only setter; changing an id breaks its link to favorites saved under the old id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public String getGenero() {
        return genero;
    }

    public String getUrl() {
        return url;
    }

    public int getPoster() {
        return poster;
    }

    public boolean isVerWeb() {
        return verWeb;
    }
}
