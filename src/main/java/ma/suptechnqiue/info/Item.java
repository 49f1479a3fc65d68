/*
 * Holds one news entry as plain strings, filled through setters; the list adapter reads back the
 * title, date and description of each entry. Every field stays null until its setter is called.
 */
package ma.suptechnqiue.info;

public class Item {

	private String id;
	private String titre;
	private String image;
	private String lien;
	private String desc;
	private String cat;
	private String date;
	private String numero;

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Each list row shows this as its headline, and the tests match it against the server's titre
	 * column.
	 */
	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLien() {
		return lien;
	}

	public void setLien(String lien) {
		this.lien = lien;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}
}
