-- Campaign database of the sample campaign (IDVBR 1): run after common.sql.
CREATE TABLE VBRSDEFOULT (IDVBR INT NOT NULL PRIMARY KEY, VRN VARCHAR(20));
INSERT INTO VBRSDEFOULT VALUES (1, '4001');

CREATE TABLE VBRS (IDVBR INT NOT NULL PRIMARY KEY, SUBJCOD VARCHAR(10), NAMESUBJCOD VARCHAR(200), UROVPROVED INT, SCHEMAVIB VARCHAR(10),
  VIDVIBREF VARCHAR(10), VIDGOL VARCHAR(10), TIPVIB1 VARCHAR(10), TIPVIB2 VARCHAR(10), TIPVIB3 VARCHAR(10));
INSERT INTO VBRS VALUES (1, '69', 'Тверская область', 2, '3', '2', '1', '1', '2', NULL);

CREATE TABLE VIBRESTRICTIONS (IDVBR INT NOT NULL, IDRESTRICT VARCHAR(10) NOT NULL, VALUEUSER VARCHAR(100));
INSERT INTO VIBRESTRICTIONS VALUES (1, '1031', 'да'), (1, '1009', 'нет');

CREATE TABLE INFOBJECT_RESTRICTIONS (IDVBR INT NOT NULL, SHIFROBJ VARCHAR(10) NOT NULL, IDRESTRICT INT NOT NULL, PRNOTNULL VARCHAR(1), PRDISABLE VARCHAR(1));
-- 1: документ, удостоверяющий личность, необязателен; 2: дата его выдачи обязательна
INSERT INTO INFOBJECT_RESTRICTIONS VALUES (1, '148', 1, '0', '0'), (1, '148', 2, '1', '0');

CREATE TABLE ABOUT_PO (VERPO VARCHAR(20));
INSERT INTO ABOUT_PO VALUES ('5.1.0');

-- 245 union, 148 proportional list, 189 majority list, 316 single-member district, 144 union's proxies, 331 income (DI)
INSERT INTO INFOBJECT_TXT (IDVBR, SHIFROBJ, NUMFIL, NAMFIL, PRNOTNULL, NAMEPRINT, NAMEFIELDDB) VALUES
  (1, '245', 1, 'Наименование избирательного объединения', '1', 'Избирательное объединение', 'NAMEUNION'),
  (1, '148', 1, 'Номер региональной группы', '1', 'Региональная группа №', 'NUMRG'),
  (1, '148', 2, 'Номер кандидата в группе', '1', 'Номер в группе', 'NUMCANDRG'),
  (1, '148', 3, 'Фамилия', '1', 'Фамилия', 'FAMILIA'),
  (1, '148', 4, 'Имя', '1', 'Имя', 'IMIA'),
  (1, '148', 5, 'Отчество', '0', 'Отчество', 'OTCH'),
  (1, '148', 6, 'Дата рождения', '1', 'Дата рождения', 'DATROG'),
  (1, '148', 15, 'Вид документа', '1', 'Документ', 'DOCVID'),
  (1, '148', 16, 'Серия документа', '1', 'серия', 'DOCSER'),
  (1, '148', 17, 'Номер документа', '1', 'номер', 'DOCNUM'),
  (1, '148', 18, 'Дата выдачи документа', '1', 'выдан', 'DOCDATE'),
  (1, '189', 1, 'Номер округа', '1', 'Округ №', 'NUMOKR'),
  (1, '189', 4, 'Фамилия', '1', 'Фамилия', 'FAMILIA'),
  (1, '189', 5, 'Имя', '1', 'Имя', 'IMIA'),
  (1, '189', 6, 'Отчество', '0', 'Отчество', 'OTCH'),
  (1, '316', 1, 'Номер округа', '1', 'Округ №', 'NUMOKR'),
  (1, '316', 4, 'Фамилия', '1', 'Фамилия', 'FAMILIA'),
  (1, '316', 5, 'Имя', '1', 'Имя', 'IMIA'),
  (1, '316', 6, 'Отчество', '0', 'Отчество', 'OTCH'),
  (1, '144', 2, 'Фамилия', '1', 'Фамилия', 'FAMILIA'),
  (1, '144', 3, 'Имя', '1', 'Имя', 'IMIA'),
  (1, '144', 4, 'Отчество', '0', 'Отчество', 'OTCH'),
  (1, '144', 5, 'Дата рождения', '1', 'Дата рождения', 'DATROG'),
  (1, '331', 1, 'Источник дохода', '1', 'Источник дохода', 'IST');
UPDATE INFOBJECT_TXT SET NUMFIELD_INFOBJECTPRINT = NUMFIL, NUMPRINT = NUMFIL, NUMPRINTZAYAV = NUMFIL, NUMPRINTMACHINE = NUMFIL,
  NAMEPRINTZAYAV = NAMEPRINT, NAMEPRINTMACHINE = NAMEPRINT, NAMEFIELDDB_MACHINE = NAMEFIELDDB, PRPRINT = '1', PRPRINTZAYAV = '1',
  PRPRINTMACHINE = '1', PRUPPERCASE = '0', PRUPPERCASEZAYAV = '0', PRUPPERCASEMACHINE = '0', PRSDI = '1', PRPAKETVVOD = '1';
UPDATE INFOBJECT_TXT SET PRUPPERCASE = '1', PRUPPERCASEMACHINE = '1' WHERE SHIFROBJ = '148' AND NUMFIL = 3;
