/*
 * Opens the app's SQLite database file at schema version 1 through SQLiteOpenHelper. When the file
 * does not exist yet, the framework calls onCreate, and only a helper built with copy set to true
 * runs the SCHEMA statements there. A helper built with copy false leaves a new file without
 * tables. onUpgrade does nothing, so raising the version passed to super would change no table.
 */
package itc.creciendo.SQLLiteConnection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database; with copy set, a missing database is created from SCHEMA: a table per
 * entity of itc.creciendo.entities, named as the class with a column per public field, and the
 * Version table that SplashActivity reads and migrates.
 */
public class SQLLiteDBHelper extends SQLiteOpenHelper {

	/**
	 * The file name given to SQLiteOpenHelper, which places it in the app's database directory.
	 */
	public static final String DATABASE_NAME = "creciendo.db";

	/**
	 * Run in array order. The twelve entity tables use AUTOINCREMENT, so SQLite never reuses the
	 * ID of a deleted row, while Version has a plain INTEGER PRIMARY KEY. Dates are stored as TEXT
	 * and flags such as Ninio and Avisar as INTEGER.
	 */
	private static final String[] SCHEMA = {
		"CREATE TABLE Version (VersionID INTEGER PRIMARY KEY, VersionCode INTEGER)",
		"CREATE TABLE Child (ChildID INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, Apellido TEXT, FechaNac TEXT, ObraSocial TEXT, NroAfiliado TEXT, GrSanguineo TEXT, Dni TEXT, PathPicture TEXT, Ninio INTEGER, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE ChildEnfermedad (ChildEnfermedadID INTEGER PRIMARY KEY AUTOINCREMENT, ChildID INTEGER, EnfermedadID INTEGER, EnfermedadNombre TEXT, FechaInicio TEXT, FechaFin TEXT, Observaciones TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE ChildVacuna (ChildVacunaID INTEGER PRIMARY KEY AUTOINCREMENT, ChildID INTEGER, VacunaID INTEGER, VacunaNombre TEXT, FechaPrevista TEXT, FechaReal TEXT, Observaciones TEXT, Dosis INTEGER, CalendarioID INTEGER, Avisar INTEGER, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE Enfermedad (EnfermedadID INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE EnfermedadMedicacion (EnfermedadMedicacionID INTEGER PRIMARY KEY AUTOINCREMENT, ChildEnfermedadID INTEGER, MedicacionID INTEGER, MedicacionNombre TEXT, PrimeraTomaFecha TEXT, PrimeraTomaHora TEXT, Frecuencia TEXT, UltimaTomaFecha TEXT, Avisar INTEGER, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE EnfermedadMedicacionCalendario (EnfermedadMedicacionCalendarioID INTEGER PRIMARY KEY AUTOINCREMENT, CalendarioID INTEGER, EnfermedadMedicacionID INTEGER)",
		"CREATE TABLE EnfermedadSintoma (EnfermedadSintomaID INTEGER PRIMARY KEY AUTOINCREMENT, ChildEnfermedadID INTEGER, Nombre TEXT, Observaciones TEXT, Fecha TEXT, Hora TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE Hito (HitoID INTEGER PRIMARY KEY AUTOINCREMENT, ChildID INTEGER, Nombre TEXT, Observaciones TEXT, Fecha TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE Medicacion (MedicacionID INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE Medida (MedidaID INTEGER PRIMARY KEY AUTOINCREMENT, ChildID INTEGER, Peso REAL, Altura REAL, PerimetroCraneal REAL, PesoUM TEXT, AlturaUM TEXT, PerimetroCranealUM TEXT, Fecha TEXT, Observaciones TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE Vacuna (VacunaID INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, FechaAlta TEXT, FechaMod TEXT)",
		"CREATE TABLE VisitaMedico (VisitaMedicoID INTEGER PRIMARY KEY AUTOINCREMENT, ChildID INTEGER, Nombre TEXT, Especialidad TEXT, Observaciones TEXT, Fecha TEXT, Hora TEXT, Avisar INTEGER, CalendarioID INTEGER, ChildEnfermedadID INTEGER, FechaAlta TEXT, FechaMod TEXT)"
	};

	/**
	 * Fixed for the life of this helper; it decides whether onCreate builds the tables.
	 */
	private final boolean copy;

	public SQLLiteDBHelper(Context context, boolean copy) {
		// Version 1 is compared by SQLiteOpenHelper with the version stored in the file to choose
		// between onCreate and onUpgrade.
		super(context, DATABASE_NAME, null, 1);
		this.copy = copy;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With copy false the file is still created and stamped with version 1, so a later helper
		// with copy true will not run onCreate for that file.
		if (!copy)
			return;
		// An SQLException from any statement propagates out of onCreate, and the helper's
		// surrounding transaction is then not committed.
		for (String statement : SCHEMA)
			db.execSQL(statement);
	}

	/**
	 * Only reached if the version passed to super differs from the one stored in the file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Migrations run in SplashActivity against the Version table.
	}
}
