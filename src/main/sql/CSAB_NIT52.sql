-- Schema of the bundled database CSAB_NIT52.s3db, written for this project from the columns its
-- database helpers read and write. No rows: data arrives through the app's Update job.
-- Column names are spelled exactly as the code reads them (cursor lookups are case-sensitive).

CREATE TABLE LOC_State (
    StateID   INTEGER PRIMARY KEY,
    StateName TEXT
);

CREATE TABLE LOC_City (
    CityID   INTEGER PRIMARY KEY,
    CityName TEXT
);

CREATE TABLE MST_CollegeType (
    CollegeTypeID        INTEGER PRIMARY KEY,
    CollegeTypeShortName TEXT
);

CREATE TABLE MST_Quota (
    QuotaID   INTEGER PRIMARY KEY,
    QuotaName TEXT
);

CREATE TABLE MST_Reservation (
    ReservationID   INTEGER PRIMARY KEY,
    ReservationName TEXT
);

CREATE TABLE MST_Round (
    RoundID INTEGER PRIMARY KEY,
    Round   INTEGER
);

CREATE TABLE INS_College (
    CollegeID            INTEGER PRIMARY KEY,
    CollegeName          TEXT,
    CollegeShortName     TEXT,
    CollegeTypeID        INTEGER,
    StateID              INTEGER,
    Address              TEXT,
    District             TEXT,
    Phone                TEXT,
    Mobile               TEXT,
    Website              TEXT,
    Email                TEXT,
    Fees                 INTEGER,
    CollegeAdmissionCode TEXT,
    City                 TEXT,
    Hostel               TEXT,
    CollegeUrlName       TEXT,
    CollegeNameCSAB      TEXT
);

CREATE TABLE INS_SystemBranch (
    SystemBranchID         INTEGER PRIMARY KEY,
    SystemBranchCode       TEXT,
    SystemBranchProperName TEXT,
    Sequence               INTEGER
);

CREATE TABLE INS_Branch (
    BranchID            INTEGER PRIMARY KEY,
    BranchAdmissionCode TEXT,
    BranchName          TEXT,
    SystemBranchID      INTEGER
);

CREATE TABLE INS_Intake (
    IntakeID  INTEGER PRIMARY KEY,
    CollegeID INTEGER,
    BranchID  INTEGER,
    QuotaID   INTEGER,
    Intake    INTEGER
);

CREATE TABLE INS_Cutoff (
    CutoffID      INTEGER PRIMARY KEY,
    CollegeID     INTEGER,
    BranchID      INTEGER,
    QuotaID       INTEGER,
    ReservationID INTEGER,
    ClosingRank   INTEGER
);

CREATE TABLE INS_RoundwiseCutoff (
    RoundwiseCutoffID INTEGER PRIMARY KEY,
    CollegeID         INTEGER,
    BranchID          INTEGER,
    QuotaID           INTEGER,
    ReservationID     INTEGER,
    RoundID           INTEGER,
    ClosingRank       INTEGER
);

CREATE TABLE MST_AppTitle (
    AppTitleID INTEGER PRIMARY KEY,
    AppName    TEXT,
    ScreenName TEXT,
    Title      TEXT,
    SubTitle   TEXT,
    Remarks    TEXT
);

CREATE TABLE MST_AppVersion (
    AppVersionID     INTEGER PRIMARY KEY,
    AppVersion       INTEGER,
    DashBoardMessage TEXT
);

CREATE TABLE MST_Disclaimer (
    DisclaimerID   INTEGER PRIMARY KEY,
    DisclaimerText TEXT
);

CREATE TABLE MST_HTML (
    HTMLID    INTEGER PRIMARY KEY,
    HTMLName  TEXT,
    HTMLValue TEXT
);

CREATE TABLE MST_ReportingCentre (
    ReportingCentreID   INTEGER PRIMARY KEY,
    ReportingCentreName TEXT,
    Address             TEXT,
    Phone               TEXT,
    Fax                 TEXT,
    Website             TEXT
);

CREATE TABLE MST_University (
    UniversityID         INTEGER PRIMARY KEY,
    UniversityShortName  TEXT,
    UniversityProperName TEXT,
    CityID               INTEGER
);

CREATE TABLE MST_Website (
    WebsiteID    INTEGER PRIMARY KEY,
    WebsiteTitle TEXT,
    WebsiteUrl   TEXT,
    Sequence     INTEGER
);

-- Saved search choices of the cut-off screen.
CREATE TABLE MF_MeritNo (
    MeritNO     INTEGER,
    CollegeType TEXT,
    Category    TEXT,
    QuotaID     INTEGER,
    SortBy      INTEGER
);

CREATE TABLE MF_Branch (
    BranchName TEXT
);

CREATE TABLE MF_City (
    CityName TEXT
);

CREATE TABLE MF_College (
    CollegeID INTEGER
);

PRAGMA user_version = 52;
