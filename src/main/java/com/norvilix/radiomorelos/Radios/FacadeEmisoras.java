/*
 * Hard-coded catalog of radio stations, each with a numeric id, display text, stream address, web
 * page and drawable. BaseDeDatos stores only these ids for favorites and resolves them back
 * through getItemRadio, so ids here are the link between saved data and displayed entries.
 */
package com.norvilix.radiomorelos.Radios;

import com.norvilix.radiomorelos.R;

import java.util.ArrayList;
import java.util.List;

public class FacadeEmisoras {
    /**
     * Filled once in the constructor; each FacadeEmisoras instance holds its own separate
     * ItemRadio objects, so entries from two instances are never the same object even with equal
     * ids.
     */
    private final ArrayList<ItemRadio> radios;

    /**
     * Builds 18 entries with ids 0 to 17 in list order, every one with verWeb true. Changing or
     * removing an id leaves matching saved favorites unresolved, and getListaFavoritos then drops
     * them. Constructor argument order is verWeb, id, nombre, ubicacion, genero, stream url,
     * pagina, poster; swapping the two string URLs would play the web page as a stream.
     */
    public FacadeEmisoras() {
        this.radios = new ArrayList<>();
        this.radios.add(new ItemRadio(true, 0, "Frecuencia México", "Cuernavaca", "Música en Español y en Ingles","https://sp3.servidorrprivado.com:10975/;", "https://www.frecuenciamexico.com", R.drawable.img_emisora_morelos0));
        this.radios.add(new ItemRadio(true, 1,"La Mejor 97.3 FM", "Cuernavaca", "Grupera, Banda, mexicana","https://15123.live.streamtheworld.com/XHVZ_SC", "https://lamejor.com.mx/cuernavaca/" , R.drawable.img_emisora_morelos1));
        this.radios.add(new ItemRadio(true, 2,"Éxtasis Digital 1340 AM y 107.7 FM", "Morelos", " 60, 70, 80 y 90 ","https://server3.sit-mexico.com:2199/proxy/grupobp?mp=/;" , "https://radioramamorelos.com.mx/principal/2019/12/18/extasis/", R.drawable.img_emisora_morelos2));
        this.radios.add(new ItemRadio(true, 3,"La Mexicana 90.3 FM y 1190 AM", "Cuernavaca", "Deportes, contemporáneo" , "https://r4g-mp3-live.flumotion.com/r4g/r4g-mp3-live.mp3", "https://www.radio4g.com/emisora/la-mexicana-903-fm-y-1190-am-cuernavaca", R.drawable.img_emisora_morelos3));
        this.radios.add(new ItemRadio(true, 4,"Super 98.1 FM", "Cuernavaca", "Exitos, Pop, español e Ingles." , "https://ss1.audiorama.com.mx:6626/;stream" , "https://www.audioramamorelos.mx/super/", R.drawable.img_emisora_morelos4));
        this.radios.add(new ItemRadio(true, 5,"93.3 @FM", "Cuernavaca", "Exitos" , "https://sts.pergom.mx/XHTB" , "https://arroba.fm/CDMX", R.drawable.img_emisora_morelos5));
        this.radios.add(new ItemRadio(true, 6,"La Más Picuda 94.9 FM", "Cuernavaca", "Grupera, Banda, mexicana","https://server2.sit-mexico.com:2199/proxy/xhsw?mp=/stream/1/", "https://radioramamorelos.com.mx/principal/2019/12/19/la-mas-picuda-94-9-fm/", R.drawable.img_emisora_morelos6));
        this.radios.add(new ItemRadio(true, 7,"La Bestia 104.5 FM", "Cuautla", "Grupera, Banda, mexicana","https://ss1.audiorama.com.mx:6624/;stream", "https://www.audioramamorelos.mx/labestiagrupera/", R.drawable.img_emisora_morelos7));
        this.radios.add(new ItemRadio(true, 8,"Exa FM 95.7 FM", "Cuernavaca", "Show, música, éxitos.", "https://sg.centrocibernetico.com/exa_cuernavaca", "https://exafm.com/cuernavaca/", R.drawable.img_emisora_morelos8));
        this.radios.add(new ItemRadio(true, 9,"La 99 FM", "Cuernavaca", "Noticias, Musica en Español e Ingles","http://163.172.209.91:9175/live", "https://www.la99.com", R.drawable.img_emisora_morelos9));
        this.radios.add(new ItemRadio(true, 10,"Radio Elevación", "Morelos", "Estudios y reflexiones cristianas, música, orientación, servicios y prédicas","https://sc10.conectarhosting.com/proxy/usuarioradio?mp=/stream", "https://semillacuerna.com/radio-elevacion/", R.drawable.img_emisora_morelos10));
        this.radios.add(new ItemRadio(true, 11,"Radio Cuautlaweb", "Cuautla", "Música, opinión reportajes","https://stream9.mexiserver.com/8332/stream/1/",  "https://radiocuautlaweb.com", R.drawable.img_emisora_morelos11));
        this.radios.add(new ItemRadio(true, 12,"UFM Alterna 89.7 FM", "Cuautla", "Universidad Autónoma del Estado de Morelos", "http://148.218.66.38:8000/stream/1/", "https://www.uaem.mx", R.drawable.img_emisora_morelos12));
        this.radios.add(new ItemRadio(true, 13,"Radio Tepoztlan 92.3 FM", "Tepozotlán", "Rock Pop, Jazz y más.", "https://shaincast.caster.fm:21009/listen.mp3?authnAUTH_TOKEN","https://www.radiotepoztlan.org", R.drawable.img_emisora_morelos13));
        this.radios.add(new ItemRadio(true, 14,"W Radio 1190 AM", "Cuernavaca", "Entretenimiento, Noticias, deportes","https://26223.live.streamtheworld.com/W_RADIO_SC", "https://wradio.com.mx/emisora/", R.drawable.img_emisora_morelos14));
        this.radios.add(new ItemRadio(true, 15,"Ke Buena 88.5 FM", "Cuernavaca", "Grupera, Banda, mexicana", "https://ss1.audiorama.com.mx:6628/;stream", "https://radiomixer.net/es/mex/kebuena885", R.drawable.img_emisora_morelos15));
        this.radios.add(new ItemRadio(true, 16,"Mundo 96.5 FM", "Morelos", "Romántica y más","https://tv.radiohosting.online:8556/stream", "https://mundo965.fm", R.drawable.img_emisora_morelos16));
        this.radios.add(new ItemRadio(true, 17,"Capital FM 105.3", "Morelos", "Entretenimiento, Noticias, deportes, Shows, Musica","https://24063.live.streamtheworld.com/XHCMR_SC?", "http://www.capitalfm.mx/morelos/", R.drawable.img_emisora_morelos17));
    }

    /**
     * Hands out the internal list itself, so a caller that adds or removes items changes this
     * catalog.
     */
    public List<ItemRadio> getRadios() {
        return this.radios;
    }

    /**
     * Linear scan returning the first entry with a matching id, or null when none matches; callers
     * such as getListaFavoritos must check for null.
     */
    public ItemRadio getItemRadio(int id) {
        for(ItemRadio item : radios){
            if(item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
