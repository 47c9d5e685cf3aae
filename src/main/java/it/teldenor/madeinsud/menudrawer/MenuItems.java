package it.teldenor.madeinsud.menudrawer;

/*Classe Model per la struttura delle voci di menu
* - Id è l'identificativo numerico assegnato alla voci
* per l'inizializzazione delle Fragment da richiamare
* al click su di una voce di menu
* - IconFile è l'identificativo della risorsa drawable
* contenente l’icona di ogni voce del menu
* - Name è il nome di ogni voce di menu
*/
public class MenuItems  {
	
	/**
	 * Fields are public and mutable, and GetbyId returns the first match on Id.
	 */
	public int Id;
	public int IconFile;
	public String Name;
	
	public MenuItems(int id,int Icon,String name) {
		Id = id;
		IconFile = Icon;
		Name = name;
	}

}
