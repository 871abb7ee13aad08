/*
 * Reads closing-rank cutoffs from the asset database into GetterSetter_CutOff lists. Each method
 * joins INS_Cutoff or INS_RoundwiseCutoff with lookup tables and filters by the integer ids it is
 * given. It then copies the wanted columns into new objects and formats ranks as grouped number
 * strings. Each call opens its own readable handle and closes both cursor and database before
 * returning, so the list from one call is independent of any other.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_CutOff;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseHelperAllClosing extends SQLiteAssetHelper
{
	@SuppressLint("SdCardPath")
	public DatabaseHelperAllClosing(Context context) 
	{
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	@SuppressLint({ "NewApi", "DefaultLocale" })
	public ArrayList<GetterSetter_CutOff> select_Closing(int collegeid,int quotaid) 
	{
		ArrayList<GetterSetter_CutOff> arrayclosing = new ArrayList<GetterSetter_CutOff>();
		SQLiteDatabase sb = this.getReadableDatabase();
		// The ids are concatenated into the SQL as integers. Each cutoff row for that college and
		// quota comes back with its branch admission code, college short name, state name and
		// reservation name.
		Cursor cr = sb.rawQuery("select INS_Branch.BranchAdmissionCode,INS_Cutoff.ClosingRank,INS_College.CollegeShortName,LOC_State.StateName,MST_Reservation.ReservationName from INS_Cutoff,INS_Branch,INS_College,MST_Reservation,LOC_State where INS_Cutoff.BranchID=INS_Branch.BranchID and INS_Cutoff.CollegeID=INS_College.CollegeID and INS_College.StateID=LOC_State.StateID and INS_Cutoff.ReservationID=MST_Reservation.ReservationID and INS_Cutoff.CollegeID="+collegeid+" and INS_Cutoff.QuotaID="+quotaid, null);

		if (cr.moveToFirst()) 
		{
			do
			{
				GetterSetter_CutOff gtc = new GetterSetter_CutOff();
				gtc.setBranchadmissioncode(cr.getString(cr.getColumnIndex("BranchAdmissionCode")));
				gtc.setReservationName(cr.getString(cr.getColumnIndex("ReservationName")));
				gtc.setStatename(cr.getString(cr.getColumnIndex("StateName")));
				// ClosingRank must be non-null integer text: a null value throws here, and
				// non-integer text throws in parseInt below.
				String closingrank=cr.getString(cr.getColumnIndex("ClosingRank")).toString();
				// A value of two or more characters is grouped, e.g. "123456" gives "123,456" in a
				// comma locale, since DecimalFormat uses the pattern's last group size of three.
				// An empty or one-character value such as "0" is shown as "---".
				if(closingrank.length()>1)
				{
					DecimalFormat df = new DecimalFormat("##,##,##0");
					String formate=df.format(Integer.parseInt(closingrank));
					gtc.setRank(formate);
				}
				else
				{
					gtc.setRank("---");
				}
					
				arrayclosing.add(gtc);
			} while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arrayclosing;
	}

	public List<GetterSetter_CutOff> select_allbranch(int collegeid,int quotaid) 
	{
		List<GetterSetter_CutOff> arraybranch = new ArrayList<GetterSetter_CutOff>();
		SQLiteDatabase sb = this.getReadableDatabase();
		// Grouping by BranchAdmissionCode gives one entry per admission code even when several
		// cutoff rows share it; only the branch id and code are filled in.
		Cursor cr = sb.rawQuery("select INS_Cutoff.BranchID,INS_Branch.BranchAdmissionCode,INS_Branch.BranchName from INS_Cutoff,INS_Branch where INS_Cutoff.BranchID=INS_Branch.BranchID and INS_Cutoff.QuotaID="+quotaid+" and INS_Cutoff.CollegeID="+collegeid+" Group by INS_Branch.BranchAdmissionCode", null);

		if (cr.moveToFirst()) 
		{
			do 
			{
				GetterSetter_CutOff gtc = new GetterSetter_CutOff();
				gtc.setBranchid(cr.getInt(cr.getColumnIndex("BranchID")));
				gtc.setBranchadmissioncode(cr.getString(cr.getColumnIndex("BranchAdmissionCode")).toString());
				arraybranch.add(gtc);
			} while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arraybranch;
	}

	public ArrayList<GetterSetter_CutOff> select_ClosingbyQuotaIDandReservationID(int collegeid, int quotaid, int reservationid)
	{
		ArrayList<GetterSetter_CutOff> arrayreservation = new ArrayList<GetterSetter_CutOff>();
		SQLiteDatabase sb = this.getReadableDatabase();
		// The Branch column joins the admission code, " - ", the system branch code, a newline and
		// the branch name into one display string. For example, codes A1 and S1 with name N give
		// "A1 - S1", then "N" on the next line. Rows come sorted by admission code.
		Cursor cr = sb.rawQuery("select INS_Cutoff.ClosingRank,INS_Cutoff.BranchID,INS_Branch.BranchAdmissionCode||' - '||INS_SystemBranch.SystemBranchCode||'\n'||INS_Branch.BranchName as Branch,INS_Branch.BranchAdmissionCode as BranchAdmissionCode,INS_SystemBranch.SystemBranchCode as SystemBranchCode,INS_Branch.BranchName as BranchName from INS_Cutoff,INS_Branch,INS_SystemBranch where INS_Cutoff.BranchID=INS_Branch.BranchID and INS_SystemBranch.SystemBranchID=INS_Branch.SystemBranchID and INS_Cutoff.CollegeID="+collegeid+" and INS_Cutoff.QuotaID="+quotaid+" and INS_Cutoff.Reservationid="+reservationid+" order by INS_Branch.BranchAdmissionCode", null);

		if (cr.moveToFirst())
		{
			do 
			{
				GetterSetter_CutOff getsetreservation = new GetterSetter_CutOff();
				getsetreservation.setBranchname(cr.getString(cr.getColumnIndex("Branch")));
				getsetreservation.setBranchid(cr.getInt(cr.getColumnIndex("BranchID")));
				getsetreservation.setBranchadmissioncode(cr.getString(cr.getColumnIndex("BranchAdmissionCode")));
				getsetreservation.setSystemBranchCode(cr.getString(cr.getColumnIndex("SystemBranchCode")));
				getsetreservation.setBranchcommanname(cr.getString(cr.getColumnIndex("BranchName")));
				String rank=cr.getString(cr.getColumnIndex("ClosingRank")).toString();
				// Same rank rule as select_Closing: values of two or more characters are grouped,
				// and shorter ones become "---".
				if(rank.length()>1)
				{
					DecimalFormat df = new DecimalFormat("##,##,##0");
					String formate=df.format(Integer.parseInt(rank));
					getsetreservation.setRank(formate);
				}
				else
				{
					getsetreservation.setRank("---");
				}
				arrayreservation.add(getsetreservation);
			}while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arrayreservation;
	}

	public ArrayList<GetterSetter_CutOff> select_allclosingroundwise(int collegeid,int branchid,int reservationid,int quotaid)
	{
		ArrayList<GetterSetter_CutOff> arrayround = new ArrayList<GetterSetter_CutOff>();
		SQLiteDatabase sb = this.getReadableDatabase();
		// Returns the closing rank of each round, ordered by MST_Round.Round, for one college,
		// branch, quota and reservation.
		Cursor cr = sb.rawQuery("select MST_Round.Round,INS_RoundwiseCutoff.ClosingRank from INS_RoundwiseCutoff,INS_Branch,INS_College,MST_Round where INS_RoundwiseCutoff.BranchID=INS_Branch.BranchID and INS_College.CollegeID=INS_RoundwiseCutoff.CollegeID and INS_RoundwiseCutoff.RoundID=MST_Round.RoundID and INS_RoundwiseCutoff.BranchID="+branchid+" and INS_RoundwiseCutoff.CollegeID="+collegeid+" and INS_RoundwiseCutoff.QuotaID="+quotaid+" and ReservationID="+reservationid+" order by MST_Round.Round", null);
		if (cr.moveToFirst()) 
		{
			do 
			{
				GetterSetter_CutOff getsetreservation = new GetterSetter_CutOff();
				getsetreservation.setRound(cr.getString(cr.getColumnIndex("Round")).toString());
				String rank=cr.getString(cr.getColumnIndex("INS_RoundwiseCutoff.ClosingRank")).toString();
				// Unlike the other methods there is no "---" case: every rank is parsed and
				// grouped with US commas, e.g. "12345" gives "12,345", so each value must be
				// integer text.
				getsetreservation.setRank(NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(rank)));
				arrayround.add(getsetreservation);
			}while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arrayround;
	}
}
